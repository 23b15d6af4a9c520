/*
 * Click listener that asks the forgot-password fragment to request a voice identify code, with the
 * call wrapped in a paired NBSEventTraceEngine enter/exit trace.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswdForgotNextClickListener implements View.OnClickListener {
    final PasswdForgotFragment fragment;

    PasswdForgotNextClickListener(PasswdForgotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.requestVoiceIdentifyCode();
        NBSEventTraceEngine.onClickEventExit();
    }

}
