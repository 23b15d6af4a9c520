/*
 * Dial button of a call dialog. It closes the dialog, then dials the stored number using the
 * stored context.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;

@NBSInstrumented
class FollowCarAndGoodsCallPhoneListener implements View.OnClickListener {

    final FollowCarAndGoodsInsuranceActivity activity;
    final Dialog dialog;
    final Context context;
    /**
     * The phone number and context are fixed at construction, so the number dialed is the one
     * known when the dialog was built.
     */
    final String phone;

    FollowCarAndGoodsCallPhoneListener(FollowCarAndGoodsInsuranceActivity activity, Dialog dialog, Context context, String phone) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog is dismissed before dialing, so it is already closed when the dial request
        // goes out.
        dialog.dismiss();
        AppSessionUtils.dialPhone(context, phone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
