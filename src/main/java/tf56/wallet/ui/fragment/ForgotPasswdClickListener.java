/*
 * Opens the forgotten-password page from the wrong-password dialog. It launches
 * PasswdForgotFragment with an empty bundle, expecting a result under the modify fragment's
 * resultRequestCode.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class ForgotPasswdClickListener implements View.OnClickListener {
    final PasswdModifyResultListener listener;

    ForgotPasswdClickListener(PasswdModifyResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // resultRequestCode is unboxed with intValue(), so it must be set on the fragment before
        // this tap happens.
        WalletMainActivity.launchFromFragmentForResult(this.listener.fragment, PasswdForgotFragment.class, new Bundle(), this.listener.fragment.resultRequestCode.intValue());
        NBSEventTraceEngine.onClickEventExit();
    }
}
