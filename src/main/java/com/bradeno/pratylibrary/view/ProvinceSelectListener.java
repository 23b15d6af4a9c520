/*
 * For AddressPickDialog, loads the cities of the picked province into the second column, which is
 * held in districtList and districtView. It makes that province current and preselects the list's
 * first entry as selectedDistrict.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInitializer;

class ProvinceSelectListener implements CityPickView.CityPickCallback {
    final AddressPickDialog dialog;

    ProvinceSelectListener(AddressPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAddressSelected(Address address) {
        this.dialog.districtList = AddressLibInitializer.getInstance(this.dialog.getContext()).getCities(address.getAddressCode());
        this.dialog.districtView.setAddresses(this.dialog.districtList);
        this.dialog.selectedProvince = address;
        // Reads element zero, so the province needs at least one city.
        this.dialog.selectedDistrict = (Address) this.dialog.districtList.get(0);
        this.dialog.districtView.setSelected(this.dialog.selectedDistrict);
    }
}
