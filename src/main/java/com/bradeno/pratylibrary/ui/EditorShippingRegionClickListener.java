/*
 * Opens a CityPickerDialog for EditorShippingAddressActivity on click and wires its result to a
 * RegionPickerCallback. That callback writes the picked names back into the activity through this
 * listener's activity field.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.view.CityPickerDialog;

/**
 * 区域选择监听器
 */
@NBSInstrumented
class EditorShippingRegionClickListener implements View.OnClickListener {

    final EditorShippingAddressActivity activity;

    EditorShippingRegionClickListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A double click is dropped; onClickEventExit is called before returning so tracing stays
        // paired.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A new dialog is built on every accepted click.
        CityPickerDialog cityPickerDialog = new CityPickerDialog(activity);
        cityPickerDialog.setOnAddressPickedListener(new RegionPickerCallback(this));
        cityPickerDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
