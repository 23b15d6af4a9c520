/*
 * Handles the "重新输入" (re-enter) button of the wrong-password dialog. It empties the password view
 * through TradPwdFragment.clearInput, which posts the clearing to the UI thread.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryPwdInputClickListener implements View.OnClickListener {
    final TradPwdActionCallback callback;

    RetryPwdInputClickListener(TradPwdActionCallback tradPwdActionCallback) {
        this.callback = tradPwdActionCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.callback.fragment.clearInput();
        NBSEventTraceEngine.onClickEventExit();
    }
}
