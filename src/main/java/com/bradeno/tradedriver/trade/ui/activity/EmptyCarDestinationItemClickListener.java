/*
 * Opens the destination address picker for the EmptyCar screen when an item in its list is tapped,
 * after first preparing the shared addressConfig.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.common.ui.AddressEndActivity;

@NBSInstrumented
class EmptyCarDestinationItemClickListener implements AdapterView.OnItemClickListener {
    
    
    final EmptyCar car;
    
    EmptyCarDestinationItemClickListener(EmptyCar car) {
        
        
        
        this.car = car;
    }
    
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        
        // The config object belongs to car and is changed in place, so these three settings stay
        // on it for later uses; the tapped position is not read, so every item opens the same
        // picker.
        car.addressConfig.address_type = "1";// 查询目的地
        car.addressConfig.isShowLocationAddres = false;// 不展示定位到的位置
        car.addressConfig.head_title = "选择目的地";
        
        // car serves as the starting context, and request code 201 and car.selectedAddresses are
        // passed along with the config.
        AddressEndActivity.start(car, car.addressConfig, 201, car.selectedAddresses);
        NBSEventTraceEngine.onItemClickExit();
    }
    
}
