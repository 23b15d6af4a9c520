/*
 * Tab-selection callback for the records screen that filters orders by the selected tab item's
 * value through filterByStatus. The tab position is not used.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.view.LJAverageTabView;
import com.bradeno.view.ListItem;

class RecordsTabSelectListener implements LJAverageTabView.OnTabSelectListener {

    final RechargeRecordsActivity activity;

    RecordsTabSelectListener(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position, ListItem item) {
        activity.filterByStatus(item.getValue());
    }
}
