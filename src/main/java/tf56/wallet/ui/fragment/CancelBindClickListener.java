/*
 * Click handler for the "取消" button of WithdrawFragment's bind-card dialog, which closes the
 * hosting activity.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelBindClickListener implements View.OnClickListener {
    final WithdrawFragment fragment;

    CancelBindClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Without a bound card a withdrawal cannot go ahead, so cancelling ends the whole screen.
        this.fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
