/*
 * Contract for a source of views: a view per position, a separate empty-state view, observer
 * registration and an item count.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface ViewAdapter {

    View getView(int position, View convertView, ViewGroup parent);

    View getEmptyView(View convertView, ViewGroup parent);

    void registerObserver(DataSetObserver observer);

    void unregisterObserver(DataSetObserver observer);

    int getCount();
}
