/*
 * Listener passed with the locked-password dialog after a failed lock check in
 * TradPwdActionCallback. Its onClick only reports the click to NBSEventTraceEngine between the
 * enter and exit calls and takes no other action.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PwdLockConfirmClickListener implements View.OnClickListener {
    final TradPwdActionCallback callback;

    PwdLockConfirmClickListener(TradPwdActionCallback tradPwdActionCallback) {
        this.callback = tradPwdActionCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
