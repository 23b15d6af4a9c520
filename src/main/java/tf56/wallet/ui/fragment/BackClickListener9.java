/*
 * Routes a tap on the remove-limit screen's top-bar left area to that fragment's back handling. It
 * wraps the call in the click enter and exit calls of the instrumentation engine.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener9 implements View.OnClickListener {
    final RemoveLimitFragment parent;

    BackClickListener9(RemoveLimitFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Any added click work belongs between this enter call and the exit call below, which pair
        // up around each click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
