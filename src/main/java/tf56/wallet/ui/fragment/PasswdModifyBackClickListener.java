/*
 * Click listener that forwards the password-modify back button to the fragment's onBackPressed,
 * inside a paired NBSEventTraceEngine enter/exit trace.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswdModifyBackClickListener implements View.OnClickListener{
    final PasswdModifyFragment fragment;

    PasswdModifyBackClickListener(PasswdModifyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }

}
