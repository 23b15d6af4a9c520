/*
 * Reruns a search when a history entry is tapped. The entry is written into the search bar, the
 * empty-state header and the history list are cleared away, and the keyword is saved to history
 * again. The keyboard is then hidden and the refresh layout set refreshing.
 */
package com.bradeno.lbc.app.brand;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.KeyboardUtils;

@NBSInstrumented
class BrandSearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final BrandMerchantSearchActivity activity;

    BrandSearchHistoryItemClickListener(BrandMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Subtracting the history list's header count maps the tapped position to an adapter
        // index; with one header, position 3 reads item 2.
        String keyword = (String)this.activity.historyAdapter.getItem(position - this.activity.historyList.getHeaderViewsCount());
        // An empty entry skips every step except closing the trace.
        if(!TextUtils.isEmpty(keyword)) {
            this.activity.searchBar.getEditText().setText(keyword);
            this.activity.listView.removeHeaderView(this.activity.emptyView);
            this.activity.historyList.setVisibility(View.GONE);
            this.activity.searchBar.getFocusTarget().requestFocus();
            AppPrefs.saveSearchHistory(keyword);
            KeyboardUtils.toggleSoftInput(this.activity, this.activity.searchBar.getEditText(), false);
            this.activity.refreshLayout.setRefreshing(true);
        }

        NBSEventTraceEngine.onItemClickExit();
    }
}
