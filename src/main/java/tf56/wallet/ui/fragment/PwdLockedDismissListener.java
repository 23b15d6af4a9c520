/*
 * Click handler for the lock dialog shown when the old-password check gives no remaining attempt
 * count. onClick only records trace enter and exit.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PwdLockedDismissListener implements View.OnClickListener {
    final PasswdModifyResultListener listener;

    PwdLockedDismissListener(PasswdModifyResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
