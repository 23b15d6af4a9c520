/*
 * Stores the picked province, then refreshes cities and then districts. The order matters because
 * districts load from the city that updateCities has just chosen.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;

class ProvinceChangeListener implements CityPickView.CityPickCallback {
    final CityPickerDialog dialog;

    ProvinceChangeListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAddressSelected(Address address) {
        this.dialog.province = address;
        this.dialog.updateCities();
        this.dialog.updateDistricts();
    }
}
