/*
 * Closes the whole host activity when the user confirms the dialog shown for an account without a
 * bound mobile number, wrapping the call in trace enter and exit.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final SetPaymentPasswdFragment fragment;

    CloseClickListener(SetPaymentPasswdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // This finishes the activity, not just the fragment, so the user leaves password setup
        // entirely.
        this.fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
