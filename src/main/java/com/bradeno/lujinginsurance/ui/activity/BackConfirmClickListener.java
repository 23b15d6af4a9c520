/*
 * Handles the back button of CarInsuranceInquireActivity: with an empty plate number field and
 * neither photo path set, it finishes the activity at once; otherwise it shows a confirmation
 * dialog whose two buttons get listeners that hold this object. The activity's fields are read at
 * click time, not copied at construction.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class BackConfirmClickListener implements View.OnClickListener {
    final CarInsuranceInquireActivity activity;

    BackConfirmClickListener(CarInsuranceInquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every return path calls onClickEventExit, so this trace enter is always paired with
        // exactly one exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // nothing has been edited, so no confirmation is needed
        if (this.activity.plateNumberEdit.getText().length() == 0 && this.activity.vehiclePhotoPath == null && this.activity.certificationPhotoPath == null) {
            this.activity.finish();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A new dialog is built on each click and stored in confirmDialog, replacing any earlier
        // one.
        this.activity.confirmDialog = new AlertDialogBuilder(this.activity);
        this.activity.confirmDialog.builder().setTitle("确定放弃编辑？").setMsg("离开后您所编辑的内容将不会保存").setPositiveButton("确定", new CloseActivityClickListener(this)).setNegativeButton("取消", new ResultClickListener(this)).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
