/*
 * Forwards a click to Transfer1Fragment.onBackPressed, wrapped in NBSEventTraceEngine enter and
 * exit calls so the click is traced. The fragment reference is fixed at construction.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class Transfer1BackClickListener implements View.OnClickListener {
    final Transfer1Fragment fragment;

    Transfer1BackClickListener(Transfer1Fragment transfer1Fragment) {
        this.fragment = transfer1Fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
