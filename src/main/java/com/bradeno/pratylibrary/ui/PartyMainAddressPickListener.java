package com.bradeno.pratylibrary.ui;

import com.bradeno.addresslib.Address;
import com.bradeno.pratylibrary.view.AddressPickDialog;

/**
 * Saves the picked province and city as the party's office city.
 */
class PartyMainAddressPickListener implements AddressPickDialog.OnAddressSelectedListener {

    final PartyMainActivity activity;

    PartyMainAddressPickListener(PartyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(Address province, Address city) {
        activity.submitAddresses(province, city);
    }
}
