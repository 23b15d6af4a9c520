/*
 * Caches a root view's children by id, so repeated findView calls skip findViewById.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    private SparseArray<View> views = new SparseArray();
    private View rootView;

    public ViewHolder(View rootView) {
        this.rootView = rootView;
    }

    public <T extends View> T findView(int viewId) {
        View view = this.views.get(viewId);
        if (null == view) {
            view = this.rootView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type must match the view, or a ClassCastException
        // surfaces at the call site.
        return (T) view;
    }
}
