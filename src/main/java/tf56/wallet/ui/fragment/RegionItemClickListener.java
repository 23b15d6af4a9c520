/*
 * Handles a tap in the address picker's city list. With the full-province item on, position 0
 * returns the whole province. When region items are off, a city tap returns province and city.
 * Otherwise the tap selects the city, switches to the district tab and loads its districts.
 * Returned values go back through setResult with code 1 before the activity finishes, and every
 * path calls onItemClickExit before leaving.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.entity.HistoryAddress;

@NBSInstrumented
class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final AddressSelectFragment owner;

    RegionItemClickListener(AddressSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // Position 0 is treated as the whole-province entry only when isItemShowFullProvince
            // is set; otherwise it falls through as an ordinary city.
            if (owner.config.isItemShowFullProvince && position == 0) {
                owner.cityTab.setText("全" + owner.selectedProvince.addressName);
                owner.selectCityTab();

                // For example, province "A" gives "A--", with empty city and county parts.
                String rd_address = owner.selectedProvince.addressName+"--";
                if(owner.config.isShowHistroyAddress){
                    HistoryAddress historyAddress = new HistoryAddress();
                    // This early return still calls onItemClickExit, keeping the trace enter/exit
                    // pair balanced.
                    if(owner.selectedProvince==null){
                        NBSEventTraceEngine.onItemClickExit();
                        return;
                    }
                    historyAddress.history_province=owner.selectedProvince.addressName;
                    historyAddress.history_province_code=owner.selectedProvince.addressCode;
                    historyAddress.history_city="";
                    historyAddress.history_city_code="";
                    historyAddress.user_id=owner.title;
                    historyAddress.dispatch_address_type=owner.selectedCode;
                    historyAddress.history_county="";
                    historyAddress.history_county_code="";
                    historyAddress.time_stamp=System.currentTimeMillis()+"";
                    historyAddress.tag=owner.config.tag;
                    Intent intent = new Intent();
                    intent.putExtra("value", rd_address);
                    // Result code 1 and the "value" extra are how the picked address reaches the
                    // caller; both branches return the same value.
                    owner.getActivity().setResult(1, intent);
                    owner.getActivity().finish();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("value", rd_address);
                    owner.getActivity().setResult(1, intent);
                    owner.getActivity().finish();
                }
                NBSEventTraceEngine.onItemClickExit();
                return;
            }


        // With region items off, picking stops at city level; for example, province "A" and city
        // "B" give "A-B".
        if(owner.config.isShowItemRegion==false){
            String rd_address = owner.selectedProvince.addressName+"-"+owner.cities.get(position).addressName;
            Intent intent = new Intent();
            intent.putExtra("value", rd_address);
            owner.getActivity().setResult(1, intent);
            owner.getActivity().finish();
            NBSEventTraceEngine.onItemClickExit();
            return;
        }


        owner.cityTab.setText(owner.cities.get(position).addressName);
        owner.selectDistrictTab();

        // A district chosen earlier gets its tab label reset, so it is not shown against the newly
        // picked city.
        if (owner.selectedDistrict != null) {
            owner.districtTab.setText("选择区/县");
        }

        // selectedCity is set before the district load starts, so that step sees the new city.
        owner.selectedCity = owner.cities.get(position);
        owner.loadDistricts(owner.cities.get(position));
        NBSEventTraceEngine.onItemClickExit();
    }
}
