/*
 * Close action for a top bar: it hides the bar's right area, then finishes the activity that hosts
 * the fragment held by the given SetRightIconRunnable.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.component.view.TopBarView;

@NBSInstrumented
class TopBarCloseListener implements View.OnClickListener {
    final TopBarView topBar;
    final SetRightIconRunnable fragment;

    TopBarCloseListener(SetRightIconRunnable fragment, TopBarView topBar) {
        this.fragment = fragment;
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        topBar.getRightLayout().setVisibility(View.GONE);
        // The activity is reached through the runnable's own fragment field.
        fragment.fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
