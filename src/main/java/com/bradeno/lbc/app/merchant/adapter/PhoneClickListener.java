/*
 * Handles taps on a merchant row's phone button. It collects the merchant's non-empty mobile and
 * telephone numbers, mobile first, and hands the list to the adapter's callback. The callback is
 * read at click time, so one registered after binding still receives taps, and nothing happens
 * while it is null.
 */
package com.bradeno.lbc.app.merchant.adapter;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.MerchantEntity;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class PhoneClickListener implements View.OnClickListener{

    final MerchantAdapter adapter;
    final MerchantEntity merchant;

    PhoneClickListener(MerchantAdapter param, MerchantEntity param2){
        this.adapter = param;
        this.merchant = param2;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (adapter.listener != null) {
            List<String> phones = new ArrayList<String>();
            if (!TextUtils.isEmpty(merchant.getMobilenumber())) {
                phones.add(merchant.getMobilenumber());
            }
            if (!TextUtils.isEmpty(merchant.getTelephone())) {
                phones.add(merchant.getTelephone());
            }
            // The list holds one or two numbers, for example only the telephone when the mobile is
            // empty.
            adapter.listener.onPhonesSelected(phones);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
