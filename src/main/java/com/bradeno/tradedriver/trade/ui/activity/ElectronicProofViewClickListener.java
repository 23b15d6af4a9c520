/*
 * Opens the electronic proof instructions page. It starts DispatchActivity with a "url" extra
 * built from the app's base URL, a fixed page path and a title query parameter.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.ui.DispatchActivity;

/** Electronic proof "view" button click listener that navigates to instructions page */
@NBSInstrumented
class ElectronicProofViewClickListener implements View.OnClickListener {

    private final ElectronicProofActivity activity;

    ElectronicProofViewClickListener(ElectronicProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent1 = new Intent(activity, DispatchActivity.class);
        intent1.putExtra("url", AppConfig.BASE_URL
                + "h5/view/p_electronicCredentials.html" + "?title=电子凭证说明");
        // The proof screen is not finished here, so Back from the instructions page returns to it.
        activity.startActivity(intent1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
