package com.bradeno.pratylibrary.ui;

import com.bradeno.addresslib.Address;
import com.bradeno.pratylibrary.view.AddressPickDialog;

/**
 * Forwards the picked province and city to the activity's static handler. All the handling is done
 * there.
 */
class PartyMainAddressPickListener implements AddressPickDialog.OnAddressSelectedListener {

    final PartyMainActivity activity;

    PartyMainAddressPickListener(PartyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(Address province, Address city) {
        PartyMainActivity.handleAddressPicked(activity, province, city);
    }
}
