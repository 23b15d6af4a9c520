/*
 * On tap, collects the merchant's mobile and landline numbers and passes them to the detail
 * activity's call dialog together with authCode07.
 */
package com.bradeno.lbc.app.goods;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthConfig;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ContactPhoneClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    ContactPhoneClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no merchant loaded, the tap does nothing beyond the trace calls.
        if (activity.merchant != null) {
            List<String> phoneNumbers = new ArrayList<String>();
            // Empty numbers are skipped, so the list holds zero, one or two entries, mobile first.
            // A mobile and a landline with the same value are both kept.
            if (!TextUtils.isEmpty(activity.merchant.getMobilenumber())) {
                phoneNumbers.add(activity.merchant.getMobilenumber());
            }
            if (!TextUtils.isEmpty(activity.merchant.getTelephone())) {
                phoneNumbers.add(activity.merchant.getTelephone());
            }
            activity.showCallDialog(phoneNumbers, AuthConfig.authCode07);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
