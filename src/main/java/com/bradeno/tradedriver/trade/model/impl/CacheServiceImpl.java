package com.bradeno.tradedriver.trade.model.impl;

import android.content.Context;

import com.bradeno.tradedriver.trade.callback.ContactSource;

import java.util.List;

import bradeno.com.database.CacheManager;

/**
 * Thin adapter over the shared CacheManager. Neither method uses the Context argument.
 */
public class CacheServiceImpl implements ContactSource {
    @Override
    public List<String> loadList(Context context, String type) {
        return CacheManager.getInstance().getList(type);
    }

    @Override
    public void save(Context context, String type, String content, String inputDate) {
        CacheManager.getInstance().save(type, content, inputDate);
    }
}
