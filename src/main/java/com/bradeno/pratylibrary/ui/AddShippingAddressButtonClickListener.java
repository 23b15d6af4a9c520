/*
 * Opens EditorShippingAddressActivity in add mode from SelectAddressActivity when the attached
 * view is clicked, and waits for its result under request code 16.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddShippingAddressButtonClickListener implements View.OnClickListener {
    final SelectAddressActivity activity;

    AddShippingAddressButtonClickListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(this.activity, EditorShippingAddressActivity.class);
        intent.putExtra("type", "add");
        // The editor's result returns to SelectAddressActivity under request code 16, and the
        // trace enter and exit calls bracket the click.
        this.activity.startActivityForResult(intent, 16);
        NBSEventTraceEngine.onClickEventExit();
    }
}
