/*
 * Confirm button of GoodsTypeActivity: it returns the adapter's selected wrappers to the caller
 * under the "selectedGoodsTypes" extra with RESULT_OK and closes the screen.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.GoodsTypeWrapper;

import java.util.ArrayList;

@NBSInstrumented
class GoodsTypeConfirmClickListener implements View.OnClickListener {
    final GoodsTypeActivity activity;

    GoodsTypeConfirmClickListener(GoodsTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ArrayList<GoodsTypeWrapper> list = this.activity.adapter.getSelectedWrappers();
        Intent intent = new Intent();
        // The caller must read this same key. The list travels as Parcelables, so GoodsTypeWrapper
        // has to be Parcelable for this call to compile.
        intent.putParcelableArrayListExtra("selectedGoodsTypes", list);
        // setResult is called before finish so the result is set when the activity closes.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
