/*
 * Opens the card introduction page in H5CashierFragment from the card list's top-bar right button.
 * It does not wait for a result and does not set the needAuthToken flag that the other pages set.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.api.TFWallet;
import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class CardIntroClickListener implements View.OnClickListener {

        final BankCardListFragment fragment;

        CardIntroClickListener(BankCardListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://cashtest.wallet.example/cashBillSite/view/h5cashier/pay_cardIntruduce.html");
            // The debug URL is put first and is overwritten under the same url key when the
            // setting is not debug, so debug mode keeps the cashtest page.
            if(!TFWallet.getInstance().getSetting().isDebug()){
                bundle.putString("url", "http://cash.wallet.example/cashBillSite/view/h5cashier/pay_cardIntruduce.html");
            }
            WalletMainActivity.launchFromFragment(fragment, H5CashierFragment.class, bundle);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
