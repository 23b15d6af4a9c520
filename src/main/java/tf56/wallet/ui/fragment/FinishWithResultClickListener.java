/*
 * Button handler for the dialog shown after a successful withdraw reply. It reports success to the
 * activity's caller and closes the activity.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishWithResultClickListener implements View.OnClickListener {
    final WithdrawActionCallback callback;

    FinishWithResultClickListener(WithdrawActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The fragment is reached through the callback's field. RESULT_OK is set before finish()
        // so that the result is delivered with the closing activity.
        this.callback.fragment.getActivity().setResult(Activity.RESULT_OK);
        this.callback.fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
