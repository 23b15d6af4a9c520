/*
 * Closes SelectAddressActivity with RESULT_OK and an empty Intent when the attached view is
 * clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectAddressConfirmClickListener implements View.OnClickListener {
    final SelectAddressActivity activity;

    SelectAddressConfirmClickListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent();
        // setResult comes before finish so the caller receives it. The Intent has no extras,
        // unlike the item click path, which puts the chosen address under "result".
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
