/*
 * Handles a pick from a CityPickerPopup for one filter tab of MerchantListActivity. It relabels
 * that tab, stores the picked values in the activity's query fields, goes back to the first page
 * and turns refreshing on.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.lbc.app.model.ShopInfo;
import com.bradeno.lbc.component.CityPickerPopup;

class FilterSelectedListener implements CityPickerPopup.OnItemPickedListener {
    final MerchantListActivity activity;
    final int position;

    FilterSelectedListener(MerchantListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemPicked(ShopInfo city) {
        activity.tabView.resetIcons();
        activity.tabView.setTabText(position, city.getName());
        // The tab position decides which fields change. Tab 0 copies the picked item's phone and
        // logo into latitude and longitude, and any other tab copies its address into sortType.
        if (position == 0) {
            activity.latitude = city.getPhone();
            activity.longitude = city.getLogo();
        } else {
            activity.sortType = city.getAddress();
        }
        // Paging starts again from page 1 because the filter has changed, so rows from the old
        // filter are not appended to.
        activity.pageNumber = 1;
        activity.refreshLayout.setRefreshing(true);
    }
}
