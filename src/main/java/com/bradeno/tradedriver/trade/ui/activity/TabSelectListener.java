/*
 * Forwards the index of the tab chosen in LJAverageTabView to WayBillListActivity.showTabFragment;
 * the ListItem is ignored, so only the position picks the fragment.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.view.LJAverageTabView;
import com.bradeno.view.ListItem;

class TabSelectListener implements LJAverageTabView.OnTabSelectListener {

    final WayBillListActivity activity;

    TabSelectListener(WayBillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position, ListItem item) {
        activity.showTabFragment(position);
    }

}
