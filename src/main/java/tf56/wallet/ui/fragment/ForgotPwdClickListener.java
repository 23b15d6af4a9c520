/*
 * Handles the "忘记密码" (forgot password) button of the wrong-password dialog built by
 * TradPwdActionCallback. It opens PasswdForgotFragment for result from the password fragment with
 * request code 1001, between the NBSEventTraceEngine enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class ForgotPwdClickListener implements View.OnClickListener {
    final TradPwdActionCallback callback;

    ForgotPwdClickListener(TradPwdActionCallback tradPwdActionCallback) {
        this.callback = tradPwdActionCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        WalletMainActivity.launchFromFragmentForResult(this.callback.fragment, PasswdForgotFragment.class, new Bundle(), 1001);
        NBSEventTraceEngine.onClickEventExit();
    }
}
