/*
 * Shows the stored search history under the search bar when it gains focus. Losing focus changes
 * nothing, and a null or empty history leaves the list's visibility and data untouched.
 */
package com.bradeno.lbc.app.brand;

import android.view.View;

import com.bradeno.lbc.util.AppPrefs;

import java.util.List;

class BrandSearchFocusChangeListener implements View.OnFocusChangeListener {
    final BrandMerchantSearchActivity activity;

    BrandSearchFocusChangeListener(BrandMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            List<String> history = AppPrefs.getSearchHistory();
            if(history != null && !history.isEmpty()) {
                this.activity.historyAdapter.setData(history);
                this.activity.historyList.setVisibility(View.VISIBLE);
            }
        }
    }
}
