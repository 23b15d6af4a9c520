/*
 * Top-bar back listener for TradPwdFragment, attached in setTopBar. Between the
 * NBSEventTraceEngine enter and exit calls it calls onBackPressed, which finishes the hosting
 * activity without animation.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TradPwdBackClickListener implements View.OnClickListener {
    final TradPwdFragment fragment;

    TradPwdBackClickListener(TradPwdFragment tradPwdFragment) {
        this.fragment = tradPwdFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
