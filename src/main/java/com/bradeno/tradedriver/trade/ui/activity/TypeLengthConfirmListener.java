package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The confirm button of the car type/length screen: hands back the chosen type (value1) and
 * length (value2) with result 1 and closes the screen.
 */
@NBSInstrumented
class TypeLengthConfirmListener implements View.OnClickListener {
    final SelectTypeandLengthActivity activity;

    TypeLengthConfirmListener(SelectTypeandLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        intent.putExtra("value1", activity.selectedTypeText);
        intent.putExtra("value2", activity.selectedLengthText);
        activity.setResult(1, intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
