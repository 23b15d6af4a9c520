/*
 * When the popup window it is registered on is dismissed, this resets the icons on
 * MerchantListActivity's tab view so they no longer show an open filter.
 */
package com.bradeno.lbc.app.home;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final MerchantListActivity activity;

    FilterDismissListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.tabView.resetIcons();
    }
}
