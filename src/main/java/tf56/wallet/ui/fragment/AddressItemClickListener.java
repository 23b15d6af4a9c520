/*
 * Handles a tap on the province list of AddressSelectFragment by reading and writing that
 * fragment's fields directly: provinces, selectedProvince, provinceTab and config. A tap either
 * ends the screen with a whole-country result, or moves the fragment to its city tab and asks it
 * to load the tapped province's cities.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.entity.Address;

@NBSInstrumented
class AddressItemClickListener implements AdapterView.OnItemClickListener{
    final AddressSelectFragment addressFragment;

    AddressItemClickListener(AddressSelectFragment fragment) {
        addressFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        String addressName = addressFragment.provinces.get(position).addressName;
        // Position 0 is special only when config.isItemShowCountry is set; otherwise it takes the
        // same city-loading steps as every other row.
        if (position == 0) {
            if (addressFragment.config.isItemShowCountry) {
                // An existing selection is kept; a new Address with id "0" is created only when
                // nothing was chosen yet.
                if (addressFragment.selectedProvince == null) {
                    addressFragment.selectedProvince = new Address("0", "\u5168\u56FD", "");
                }
                addressFragment.provinceTab.setText("\u5168\u56FD");
                addressFragment.selectProvinceTab();
                // Returns result code 1 with the same label plus "--" in the "value" extra, then
                // finishes the host activity, so no city step follows.
                Intent intent = new Intent();
                intent.putExtra("value", "\u5168\u56FD--");
                addressFragment.getActivity().setResult(1, intent);
                addressFragment.getActivity().finish();
            } else {
                addressFragment.resetTabs();
                addressFragment.selectCityTab();
                addressFragment.provinceTab.setText(addressName);
                addressFragment.selectedProvince = addressFragment.provinces.get(position);
                addressFragment.loadCities(addressFragment.provinces.get(position));
            }
        } else {
            addressFragment.resetTabs();
            addressFragment.selectCityTab();
            addressFragment.provinceTab.setText(addressName);
            addressFragment.selectedProvince = addressFragment.provinces.get(position);
            addressFragment.loadCities(addressFragment.provinces.get(position));
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
