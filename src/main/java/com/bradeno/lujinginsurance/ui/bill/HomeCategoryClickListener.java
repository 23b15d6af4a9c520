/*
 * Asks InsuranceHomeFragment to reload the category state when its category text is clicked,
 * ignoring clicks that AppUtil reports as double clicks.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class HomeCategoryClickListener implements View.OnClickListener {
    final InsuranceHomeFragment fragment;

    HomeCategoryClickListener(InsuranceHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // loadCategoryList sends the fragment's keyword and category code with a state request.
        fragment.loadCategoryList();
        NBSEventTraceEngine.onClickEventExit();
    }
}
