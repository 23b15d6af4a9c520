/*
 * Click listener that closes the forgot-password flow by finishing the hosting activity, wrapped
 * in a paired NBSEventTraceEngine enter/exit trace.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswdForgotCloseClickListener implements View.OnClickListener {
    final PasswdForgotFragment fragment;

    PasswdForgotCloseClickListener(PasswdForgotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getActivity() is dereferenced directly, so the fragment must still be attached when
        // clicked.
        fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
