/*
 * Turns a district-list tap into an activity result. It reads the province, city and code state
 * held on the owning AddressSelectFragment and updates the district tab. It then builds a
 * hyphen-joined address text, returns it with result code 1 and finishes the host activity. Every
 * exit path, including the early returns, closes the trace session opened on entry, so the enter
 * and exit calls stay paired.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.AppResources;
import tf56.wallet.entity.Address;
import tf56.wallet.entity.HistoryAddress;

/**
 * Handles a tap in the district list: row 0 picks the whole selected city, other rows pick one
 * district; the pick is returned to the caller, in history mode after its history record is built.
 */
@NBSInstrumented
class AddressItemClickListener2 implements AdapterView.OnItemClickListener {
    /**
     * Owning fragment. All selection state (selectedProvince, selectedCity, districts, config) is
     * read from and written to it directly, so this listener sees whatever that fragment last set.
     */
    final AddressSelectFragment adapterFragment;

    AddressItemClickListener2(AddressSelectFragment fragment) {
        this.adapterFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the trace session. Each return below must be preceded by the matching exit call.
        NBSEventTraceEngine.onItemClickEnter(view,position,this);
        // Row 0 is the whole-city entry rather than a district, so this branch never indexes
        // districts and leaves selectedDistrict unchanged.
        if(position == 0) {
            // Tab text is the fixed prefix plus the city name, so a city named X shows as 全X.
            this.adapterFragment.districtTab.setText("全" + this.adapterFragment.selectedCity.addressName);
            this.adapterFragment.selectDistrictTab();
            if (this.adapterFragment.config.isShowHistroyAddress) {
                HistoryAddress historyAddress = new HistoryAddress();
                // In history mode a missing province or city ends the tap silently: no result is
                // set and the activity stays open.
                if(this.adapterFragment.selectedProvince == null) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                historyAddress.history_province = this.adapterFragment.selectedProvince.addressName;
                historyAddress.history_province_code = this.adapterFragment.selectedProvince.addressCode;

                if(this.adapterFragment.selectedCity == null) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                historyAddress.history_city = this.adapterFragment.selectedCity.addressName;
                historyAddress.history_city_code = this.adapterFragment.selectedCity.addressCode;
                historyAddress.user_id = this.adapterFragment.title;
                historyAddress.dispatch_address_type = this.adapterFragment.selectedCode;
                // A whole-city pick stores empty county fields because no district was chosen.
                historyAddress.history_county = "";
                historyAddress.history_county_code = "";
                // Epoch milliseconds written as a decimal string.
                historyAddress.time_stamp = System.currentTimeMillis() + "";
                historyAddress.tag = this.adapterFragment.config.tag;
                // Without a district the text keeps a trailing hyphen; for example, province P and
                // city C give P-C-.
                String addressText = historyAddress.history_province + "-" + historyAddress.history_city + "-";
                Intent intent = new Intent();
                intent.putExtra("value", addressText);
                // The caller receives result code 1 with the text under the value extra. finish()
                // follows so the result is delivered.
                this.adapterFragment.getActivity().setResult(1, intent);
                this.adapterFragment.getActivity().finish();
            } else {
                // Outside history mode the same P-C- text is built straight from the fragment's
                // current selections.
                String addressText = this.adapterFragment.selectedProvince.addressName + "-" + this.adapterFragment.selectedCity.addressName + "-";
                Intent intent = new Intent();
                intent.putExtra("value", addressText);
                this.adapterFragment.getActivity().setResult(1, intent);
                this.adapterFragment.getActivity().finish();
            }
        } else {
            // Highlights the tapped row's item view with the shared selected colour before the
            // selection is recorded.
            view.findViewById(AppResources.id.address_item).setBackgroundColor(AddressSelectFragment.selectedTextColor);
            // The list position indexes districts directly, so districts must line up with the
            // list rows, including the whole-city row at 0.
            Address district = this.adapterFragment.districts.get(position);
            this.adapterFragment.districtTab.setText(district.addressName);
            this.adapterFragment.selectDistrictTab();
            // Stored on the fragment so the non-history branch below reads the district name back
            // from selectedDistrict.
            this.adapterFragment.selectedDistrict = district;
            if (this.adapterFragment.config.isShowHistroyAddress) {
                HistoryAddress historyAddress = new HistoryAddress();
                if(this.adapterFragment.selectedProvince == null) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                historyAddress.history_province = this.adapterFragment.selectedProvince.addressName;
                historyAddress.history_province_code = this.adapterFragment.selectedProvince.addressCode;

                if(this.adapterFragment.selectedCity == null) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                historyAddress.history_city = this.adapterFragment.selectedCity.addressName;
                historyAddress.history_city_code = this.adapterFragment.selectedCity.addressCode;
                historyAddress.history_county = district.addressName;
                historyAddress.history_county_code = district.addressCode;
                historyAddress.user_id = this.adapterFragment.title;
                historyAddress.dispatch_address_type = this.adapterFragment.selectedCode;
                historyAddress.time_stamp = System.currentTimeMillis() + "";
                historyAddress.tag = this.adapterFragment.config.tag;

                // A full pick gives province-city-district; for example, P, C and D give P-C-D.
                String addressText = historyAddress.history_province + "-" + historyAddress.history_city + "-" + historyAddress.history_county;
                Intent intent = new Intent();
                intent.putExtra("value", addressText);
                this.adapterFragment.getActivity().setResult(1, intent);
                this.adapterFragment.getActivity().finish();
            } else {
                String addressText = this.adapterFragment.selectedProvince.addressName + "-" + this.adapterFragment.selectedCity.addressName + "-" + this.adapterFragment.selectedDistrict.addressName;
                Intent intent = new Intent();
                intent.putExtra("value", addressText);
                this.adapterFragment.getActivity().setResult(1, intent);
                this.adapterFragment.getActivity().finish();
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
