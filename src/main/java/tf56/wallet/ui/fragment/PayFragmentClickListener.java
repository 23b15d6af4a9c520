/*
 * Click listener that hands a click to PayFragment's checkBalanceAndPay, wrapped in
 * NBSEventTraceEngine enter and exit calls so the click is traced as one event.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayFragmentClickListener implements View.OnClickListener{

    final PayFragment owner;
    PayFragmentClickListener(PayFragment fragment){
        this.owner = fragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.checkBalanceAndPay();
        NBSEventTraceEngine.onClickEventExit();
    }
}
