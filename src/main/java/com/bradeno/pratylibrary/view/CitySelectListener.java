/*
 * Stores each address picked in AddressPickDialog's second column as selectedDistrict; no other
 * list is reloaded.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;

class CitySelectListener implements CityPickView.CityPickCallback {
    final AddressPickDialog dialog;

    CitySelectListener(AddressPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAddressSelected(Address address) {
        this.dialog.selectedDistrict = address;
    }
}
