/*
 * Finds a child view by id through a per-parent cache: a SparseArray stored in the parent's tag
 * and filled from findViewById on the first lookup.
 */
package com.bradeno.tradedriver.contact.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    public static <T extends View> T findView(View parent, int resId) {
        // The parent's tag must be empty or already hold this cache; any other tag object throws
        // ClassCastException here.
        SparseArray<View> viewSparseArray = (SparseArray<View>) parent.getTag();

        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<View>();
            parent.setTag(viewSparseArray);
        }

        View view = viewSparseArray.get(resId);

        if (view == null) {
            view = parent.findViewById(resId);

            // A missing view is not cached, so a later call searches for it again.
            if (view != null) {
                viewSparseArray.put(resId, view);//添加到缓存
            }
        }

        return (T) view;
    }
}
