/*
 * Tap handler for the modify-password entry. It delegates to the fragment's openModifyPassword,
 * which launches PasswdModifyFragment for a result with request code 19. The event-trace calls
 * bracket the launch.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ModifyPasswordClickListener implements View.OnClickListener {
    final SecuritySettingFragment fragment;

    ModifyPasswordClickListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.fragment.openModifyPassword();
        NBSEventTraceEngine.onClickEventExit();
    }
}
