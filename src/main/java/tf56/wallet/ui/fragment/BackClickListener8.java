/*
 * Routes a tap on the top bar's left area of the set-payment-password screen to the fragment's
 * back handling, wrapped in the trace engine's enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener8 implements View.OnClickListener {
    /**
     * Fragment whose back handling a tap triggers.
     */
    final SetPaymentPasswdFragment fragment;

    BackClickListener8(SetPaymentPasswdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        this.fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
