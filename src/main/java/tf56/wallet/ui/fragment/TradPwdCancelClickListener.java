/*
 * Handles the "取消" (cancel) button of the prompt shown when no payment password is set. It
 * finishes the activity hosting the password fragment without calling setResult, and
 * overridePendingTransition(0, 0) suppresses the exit animation.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TradPwdCancelClickListener implements View.OnClickListener {
    final TradPwdActionCallback callback;

    TradPwdCancelClickListener(TradPwdActionCallback tradPwdActionCallback) {
        this.callback = tradPwdActionCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.callback.fragment.getActivity().finish();
        this.callback.fragment.getActivity().overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
