/*
 * Web page fragment for the cashier. onViewCreated picks the test or production cashier address
 * from the wallet's debug setting, then posts LoadUrlTask to the handler to load it; setTopBar
 * sets the title and the back arrow.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.WebViewFragment;

public class CashierFragment extends WebViewFragment {
    String cashierUrl = "http://cashtest.payment.example/cashBillSite/view/h5cashier/pay_consume.html";
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The production address replaces the test one only when debug is off; if reading the
        // setting throws, the exception is logged and the test address stays.
        try {
            if(!TFWallet.getInstance().getSetting().isDebug())
                cashierUrl = "https://cash.payment.example/cashBillSite/view/h5cashier/pay_consume.html";
        }catch (Exception e){
            e.printStackTrace();
        }
        handler.post(new LoadUrlTask(this));
    }

    @Override
    public void setTopBar(){
        TopBarView topBarView = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBarView.setTitleText(title);
        topBarView.getLeftLayout().setOnClickListener(new BackClickListener5(this));
    }
}
