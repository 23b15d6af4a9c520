/*
 * Puts the picked province, city and district into a result intent and sets RESULT_OK on
 * PartyToolActivity.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.addresslib.Address;
import com.bradeno.pratylibrary.view.CityPickerDialog;

class PartyToolAddressPickResultListener implements CityPickerDialog.OnAddressPickedListener {

    final PartyToolActivity activity;

    PartyToolAddressPickResultListener(PartyToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressPicked(Address address, Address address2, Address address3) {
        Intent intent = new Intent();
        intent.putExtra("province", address);
        intent.putExtra("city", address2);
        intent.putExtra("district", address3);
        // This does not finish the activity; the caller receives the result only once the activity
        // finishes.
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
