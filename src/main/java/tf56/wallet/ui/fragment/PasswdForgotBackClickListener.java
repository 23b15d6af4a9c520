/*
 * Click listener that forwards the forgot-password back button to the fragment's onBackPressed.
 * The call sits between NBSEventTraceEngine enter and exit calls, so the click is traced as one
 * event.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswdForgotBackClickListener implements View.OnClickListener {
    final PasswdForgotFragment fragment;

    PasswdForgotBackClickListener(PasswdForgotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }

}
