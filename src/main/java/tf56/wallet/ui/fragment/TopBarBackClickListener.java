/*
 * Back-arrow handler that setTopBar attaches to the security settings top bar. It calls the
 * fragment's onBackPressed between the event-trace enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopBarBackClickListener implements View.OnClickListener {
    final SecuritySettingFragment fragment;

    TopBarBackClickListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
