/*
 * When a city is picked for OuterCityParkListActivity, this stores the city's name, retitles the
 * screen and turns refreshing on.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.lbc.app.model.ShopInfo;
import com.bradeno.lbc.component.CityPickerPopup;

class ParkFilterListener implements CityPickerPopup.OnItemPickedListener {
    final OuterCityParkListActivity activity;

    ParkFilterListener(OuterCityParkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(ShopInfo city) {
        activity.cityName = city.getName();
        // The title embeds the city name stored on the line above, so the header shows which city
        // the list is filtered by.
        activity.titleBar.setTitle("配货站(" + activity.cityName + ")");
        activity.refreshLayout.setRefreshing(true);
    }
}
