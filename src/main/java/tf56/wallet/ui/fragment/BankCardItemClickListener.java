/*
 * Opens the verification web page for the card at the stored position. The page is launched for
 * result, so the list fragment reloads its cards when it returns under requestCodeWeb.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class BankCardItemClickListener implements View.OnClickListener {
    final int position;
    final BankCardItemActionListener parent;

    public BankCardItemClickListener(BankCardItemActionListener container, int position) {
        this.parent = container;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The stored position counts list header views, so the header count is subtracted to get
        // the adapter index; for example, position 3 with one header gives index 2.
        int pos = position - parent.fragment.listView.getHeaderViewsCount();
        if(pos < 0 || pos > parent.fragment.cardAdapter.getCount()){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        BankCardEntity item = (BankCardEntity)parent.fragment.cardAdapter.getItem(pos);
        Bundle bundle = new Bundle();
        String url = String.format("https://mywallettest.wallet.example/h5/html/pay_checkInfo.html?bankname=%s&bankcarduuid=%s",
                item.getBankName(), item.getBankCardUUid());
        bundle.putString("url", url);
        bundle.putBoolean("needAuthToken", true);
        // When the wallet setting is not debug, the mywallettest part of the URL is replaced by
        // mywallet, overwriting the url key put above.
        if(!TFWallet.getInstance().getSetting().isDebug()){
            bundle.putString("url", url.replace("mywallettest", "mywallet"));
        }
        WalletMainActivity.launchFromFragmentForResult(parent.fragment, H5CashierFragment.class, bundle, parent.fragment.requestCodeWeb);
        NBSEventTraceEngine.onClickEventExit();
    }
}
