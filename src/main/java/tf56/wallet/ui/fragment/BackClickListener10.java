/*
 * Forwards a tap on a back control to CertificationFragment's onBackPressed. The event-trace enter
 * and exit calls wrap it, so the click is recorded around the navigation.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener10 implements View.OnClickListener {
    final CertificationFragment host;

    BackClickListener10(CertificationFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.host.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
