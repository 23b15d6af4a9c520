/*
 * Button handler for EncyleBottomDialog's photo choices. It maps the clicked button to a name,
 * returns that name to the caller as the btnName extra with RESULT_OK, and closes the dialog.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.tradedriver.test.R;

@NBSInstrumented
class PhotoPickClickListener implements View.OnClickListener {
    final EncyleBottomDialog dialog;

    PhotoPickClickListener(EncyleBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The take photo button sends "photo" and the pick photo button sends "gallery". Cancel
        // and any unknown button leave btnName empty but still return RESULT_OK, so the caller
        // must treat an empty name as a cancel.
        String btnName = "";
        switch (v.getId()) {
            case R.id.btn_take_photo:
                btnName = "photo";
                break;
            case R.id.btn_pick_photo:
                btnName = "gallery";
                break;
            case R.id.btn_cancel_photo:
                break;
            default:
                break;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("btnName", btnName);
        data.putExtras(bundle);
        dialog.setResult(Activity.RESULT_OK, data);
        dialog.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
