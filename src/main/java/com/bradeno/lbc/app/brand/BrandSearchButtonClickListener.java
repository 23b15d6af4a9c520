/*
 * Runs a keyword search from the search bar's button. A trimmed, non-empty keyword is saved to
 * history and the history list is reloaded. The keyboard is then hidden, focus moves off the edit
 * text, and the refresh layout is set refreshing. An empty keyword only shows a toast.
 */
package com.bradeno.lbc.app.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.KeyboardUtils;
import com.bradeno.lbc.util.StringUtils;

import java.util.List;

@NBSInstrumented
class BrandSearchButtonClickListener implements View.OnClickListener {
    final BrandMerchantSearchActivity activity;

    BrandSearchButtonClickListener(BrandMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Trimming first means a keyword of only spaces, such as "  ", becomes empty and is
        // rejected.
        String keyword = this.activity.searchBar.getKeyword().trim();
        if(!StringUtils.isEmpty(keyword)) {
            AppPrefs.saveSearchHistory(keyword);
            List<String> history = AppPrefs.getSearchHistory();
            // If the stored history comes back null or empty, the adapter keeps its old data.
            if(history != null && !history.isEmpty()) {
                this.activity.historyAdapter.setData(history);
            }

            KeyboardUtils.toggleSoftInput(this.activity, this.activity.searchBar.getEditText(), false);
            // Focus goes to the search bar's focus target so the edit text no longer holds it.
            this.activity.searchBar.getFocusTarget().requestFocus();
            // Removes the empty-state header and hides the history list before
            // refreshing.
            this.activity.listView.removeHeaderView(this.activity.emptyView);
            this.activity.historyList.setVisibility(View.GONE);
            this.activity.refreshLayout.setRefreshing(true);
        } else {
            this.activity.showToast("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
