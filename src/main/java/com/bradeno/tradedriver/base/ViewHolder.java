package com.bradeno.tradedriver.base;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    private SparseArray<View> viewCache = new SparseArray<>();
    private View root;

    public ViewHolder(View layout) {
        this.root = layout;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            view = root.findViewById(resId);
            viewCache.put(resId, view);
        }
        // Unchecked cast; asking for the wrong T fails with ClassCastException at the caller.
        return (T) view;
    }
}
