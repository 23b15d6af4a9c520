/*
 * Opens the address picker titled 选择省市 for the bank card info fragment. The configuration is
 * passed as a serializable argument under "address_cfg", and a new one is built on every tap.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.entity.AddressConfig;
import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class ProvinceSelectListener implements View.OnClickListener {
    final BankCardInfoFragment fragment;
    ProvinceSelectListener(BankCardInfoFragment bankCardInfoFragment) {
        fragment = bankCardInfoFragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AddressConfig config = new AddressConfig();
        config.head_title = "选择省市";
        Bundle bundle = new Bundle();
        bundle.putSerializable("address_cfg", config);
        // Request code 0x1001 identifies the province/city result, distinct from the 0x1004 used
        // for branch selection.
        WalletMainActivity.launchFromFragmentForResult(fragment, AddressSelectFragment.class, bundle, 0x1001);
        NBSEventTraceEngine.onClickEventExit();
    }
}
