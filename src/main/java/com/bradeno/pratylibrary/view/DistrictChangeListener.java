/*
 * Records the district picked in CityPickerDialog. This is the last column, so no further list
 * needs reloading.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;

class DistrictChangeListener implements CityPickView.CityPickCallback {
    final CityPickerDialog dialog;

    DistrictChangeListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAddressSelected(Address address) {
        this.dialog.district = address;
    }
}
