/*
 * Click listener that sends a view click to the real-name auth page's back handling.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener11 implements View.OnClickListener
{

    final RealNameAuthFragment owner;
    BackClickListener11(RealNameAuthFragment realnameauthfragment)
    {
        owner = realnameauthfragment;
    }

    public void onClick(View view)
    {
        // The trace engine's enter and exit calls wrap the delegated back action, so they must
        // stay around it.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
