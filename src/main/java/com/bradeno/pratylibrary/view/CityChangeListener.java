/*
 * Stores the city picked in CityPickerDialog, then reloads the district column so it matches that
 * city.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;

class CityChangeListener implements CityPickView.CityPickCallback {
    final CityPickerDialog dialog;

    CityChangeListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAddressSelected(Address address) {
        this.dialog.city = address;
        this.dialog.updateDistricts();
    }
}
