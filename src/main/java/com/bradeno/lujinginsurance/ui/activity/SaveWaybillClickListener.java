/*
 * Handles the save action on the waybill list and decides whether to ask before returning. If a
 * waybill is already linked (hasMore), it asks to overwrite it. Otherwise, if any origin or
 * destination field in insurancePara is set, it asks to overwrite the route. Only when all six
 * fields are empty does it return directly. Each prompt's confirm button calls returnResult and
 * its cancel button dismisses the prompt.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class SaveWaybillClickListener implements View.OnClickListener {
    final GoodsInsuranceWaybillListActivity activity;
    SaveWaybillClickListener(GoodsInsuranceWaybillListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Rapid repeat taps are dropped so that one burst of taps does not open two prompts or
        // return twice. The exit trace call still pairs the enter call.
        if (AppUtil.isFastDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // WaybillListCallback sets hasMore when a loaded row matches the trade number already held
        // in insurancePara.
        if (activity.hasMore) {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
            dialog.create().setMessage("是否覆盖已关联的运单？")
                    .setPositiveButton("确定", new OverwriteConfirmClickListener(this))
                    .setNegativeButton("取消", new OverwriteCancelClickListener(this, dialog)).show();
        } else {
            if (TextUtils.isEmpty(activity.insurancePara.getFromProvince()) && TextUtils.isEmpty(activity.insurancePara.getToProvince()) &&
                    TextUtils.isEmpty(activity.insurancePara.getFromCity()) && TextUtils.isEmpty(activity.insurancePara.getToCity()) &&
                    TextUtils.isEmpty(activity.insurancePara.getFromRegion()) && TextUtils.isEmpty(activity.insurancePara.getToRegion())) {
                activity.returnResult();
            } else {
                final AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                dialog.create().setMessage("是否覆盖出发地与目的地信息？")
                        .setPositiveButton("确定", new RouteOverwriteConfirmClickListener(this))
                        .setNegativeButton("取消", new RouteOverwriteCancelClickListener(this, dialog)).show();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
