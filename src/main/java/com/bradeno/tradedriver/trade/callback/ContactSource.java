/*
 * Loads string lists by key and saves a key, value and extra field, each given a Context.
 */
package com.bradeno.tradedriver.trade.callback;

import android.content.Context;

import java.util.List;

public interface ContactSource {
    List<String> loadList(Context context, String key);

    void save(Context context, String key, String value, String extra);
}
