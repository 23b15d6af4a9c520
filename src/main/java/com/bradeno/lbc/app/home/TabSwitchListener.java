/*
 * Tab listener for MerchantListActivity. It opens the filter popup for a tab when that tab becomes
 * selected and ignores deselection.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.lbc.component.view.SwitchTabView;

class TabSwitchListener implements SwitchTabView.OnTabSelectedListener {
    final MerchantListActivity activity;

    TabSwitchListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index, boolean isSelected) {
        // Deselect events are ignored, so only selecting a tab opens its popup.
        if (isSelected) {
            activity.showFilterPopup(index);
        }
    }
}
