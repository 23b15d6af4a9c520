/*
 * Sends a tap on the remove-limit submit button to the fragment's submitRemoveLimit. That method
 * shows the spinner and sends the request, and the call is wrapped in the click trace calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
    final RemoveLimitFragment parent;

    SubmitClickListener(RemoveLimitFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks only reach here while updateSubmitButton has left the button enabled.
        parent.submitRemoveLimit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
