/*
 * Clears the stored search history, gives the history adapter a new empty list, and hides the
 * history list, all between the click-trace enter and exit calls.
 */
package com.bradeno.lbc.app.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;

import java.util.ArrayList;

@NBSInstrumented
class BrandSearchClearHistoryListener implements View.OnClickListener {
    final BrandMerchantSearchActivity activity;

    BrandSearchClearHistoryListener(BrandMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        AppPrefs.clearSearchHistory();
        AppPrefs.getSearchHistory();
        // A new empty list is passed rather than reading stored history back, so the adapter shows
        // no rows at once.
        this.activity.historyAdapter.setData(new ArrayList());
        this.activity.historyList.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
