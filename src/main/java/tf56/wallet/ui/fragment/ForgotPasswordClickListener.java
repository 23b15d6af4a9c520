/*
 * Tap handler for the forgot-password entry. It delegates to the fragment's openForgotPassword,
 * which launches PasswdForgotFragment for a result with request code 18. The event-trace calls
 * bracket the launch.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForgotPasswordClickListener implements View.OnClickListener {
    final SecuritySettingFragment fragment;

    ForgotPasswordClickListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.fragment.openForgotPassword();
        NBSEventTraceEngine.onClickEventExit();
    }
}
