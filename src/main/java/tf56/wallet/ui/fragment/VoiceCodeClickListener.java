/*
 * Confirm action of the voice-code dialog. It asks the fragment to request a voice verification
 * code, wrapped in the trace engine's enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoiceCodeClickListener implements View.OnClickListener {
    final SetPaymentPasswdFragment fragment;

    VoiceCodeClickListener(SetPaymentPasswdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // requestVoiceCode also hides the voice link and shows progress before it sends the
        // request.
        this.fragment.requestVoiceCode();
        NBSEventTraceEngine.onClickEventExit();
    }
}
