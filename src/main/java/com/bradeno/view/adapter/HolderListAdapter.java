package com.bradeno.view.adapter;

import android.content.Context;

import java.util.List;

/**
 * List adapter whose subclasses fill a row through getView(int, View, ItemHolder); see
 * CommonAdapter.
 */
public abstract class HolderListAdapter<T> extends CommonAdapter<T> {

    public HolderListAdapter(Context context, List<T> data) {
        super(context, data);
    }
}
