/*
 * Writes the province, city and region names picked in CityPickerDialog into
 * EditorShippingAddressActivity through the listener that opened the dialog, then shows them
 * joined.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.addresslib.Address;
import com.bradeno.pratylibrary.view.CityPickerDialog;

/**
 * 区域选择回调
 */
class RegionPickerCallback implements CityPickerDialog.OnAddressPickedListener {

    final EditorShippingRegionClickListener listener;

    RegionPickerCallback(EditorShippingRegionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAddressPicked(Address province, Address city, Address region) {
        // A null level keeps the activity's previous value for that part.
        if (province != null) {
            listener.activity.province = province.getAddressName();
        }
        if (city != null) {
            listener.activity.city = city.getAddressName();
        }
        if (region != null) {
            listener.activity.region = region.getAddressName();
        }
        // Parts are joined with no separator, and a part that is still null is written as the text
        // null.
        listener.activity.areaTableView.setContent(listener.activity.province + listener.activity.city + listener.activity.region);
    }
}
