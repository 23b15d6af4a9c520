/*
 * Default-address handler for one row. It reads the row's checkbox state; only when the box is
 * unchecked does it ask the activity to save that address with isreceiverman set to "1". A checked
 * box is only logged.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class SetDefaultAddressClickListener implements View.OnClickListener {

    final CheckBox checkBox;
    final ShippingAddressEntity entity;
    final ShippingAddressActivity.ShippingAddressAdapter adapter;

    SetDefaultAddressClickListener(ShippingAddressActivity.ShippingAddressAdapter adapter, CheckBox checkBox, ShippingAddressEntity entity) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The state comes from the checkbox given at construction, not from the clicked view v.
        if (checkBox.isChecked()) {
            LogUtil.log("isChecked");
        } else {
            LogUtil.log("unChecked");
            // Only the contact id and the flag are sent; unlike the delete request, selected is
            // not included.
            Map<String, String> params = new HashMap<String, String>();
            params.put("partylinkmanid", entity.getPartylinkmanid());
            params.put("isreceiverman", "1");
            adapter.activity.saveAddress(params);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
