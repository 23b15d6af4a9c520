/*
 * Handles a tap on one of the amount options for password-free payment. It acts only when the
 * cached setting exists and its status is on. In that case it reads the option index from the view
 * tag set by RefreshViewsRunnable, sends the chosen amount to the server and redraws.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.NoTradePwdSettingEntity;

@NBSInstrumented
class AmountOptionClickListener implements View.OnClickListener {
    final SecuritySettingFragment fragment;

    AmountOptionClickListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NoTradePwdSettingEntity entity = WalletEntity.getInstance().getNoTradPwdSetting();
        // Both branches call onClickEventExit, so each enter call is paired with an exit.
        if (entity == null || !entity.getStatus()) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // Tag i maps to amountOptions[i]; e.g. tag 2 sends amount "500" with the enabled
            // status.
            this.fragment.selectedAmountIndex = (Integer) v.getTag();
            this.fragment.setNoPwd(true, String.valueOf(this.fragment.amountOptions[this.fragment.selectedAmountIndex]));
            this.fragment.refreshViews();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
