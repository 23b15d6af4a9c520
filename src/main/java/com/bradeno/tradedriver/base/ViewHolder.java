package com.bradeno.tradedriver.base;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    private SparseArray<View> viewCache = new SparseArray<>();
    private View root;

    public ViewHolder(View layout) {
        this.root = layout;
    }

    /**
     * A child of a list row, found once and kept in the holder that the row carries as its tag.
     */
    public static <T extends View> T get(View row, int resId) {
        ViewHolder holder;
        if (row.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) row.getTag();
        } else {
            holder = new ViewHolder(row);
            row.setTag(holder);
        }
        return holder.findView(resId);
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
