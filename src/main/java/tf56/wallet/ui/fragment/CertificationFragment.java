/*
 * Shows a certification screen with two actions: binding a bank card, or opening a
 * phone-authentication web page. Either action starts another wallet fragment for a result through
 * WalletMainActivity. The view is inflated in onCreateView and kept in rootView. Both setTopBar
 * and the button wiring read that view, so they depend on onCreateView having run first.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.config.HelpUrls;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

@NBSInstrumented
public class CertificationFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    /**
     * Request code 0x1001 (4097) tags the result that comes back from the bank-card bind screen.
     */
    private final Integer bankCardBindRequestCode = 0x1001;

    /**
     * Request code 0x1003 (4099) tags the result from the web page, keeping it apart from the
     * bank-card result.
     */
    private final Integer urlRequestCode = 0x1003;


    @Override
    protected void setTopBar(){
        super.setTopBar();
        // Uses rootView, so this fails if it is called before onCreateView has stored the inflated
        // layout.
        TopBarView topBarView = (TopBarView) rootView.findViewById(IdResources.top_bar);
        topBarView.setTitleText("认证");
        topBarView.getLeftLayout().setOnClickListener(new BackClickListener10(this));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_certification, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both buttons share this fragment as their listener; onClick tells them apart by view id.
        view.findViewById(IdResources.bank_card_bind_button).setOnClickListener(this);
        view.findViewById(IdResources.bindcard_phone_auth_button).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The two checks are separate ifs, but a view has one id, so at most one action starts per
        // tap.
        if (v.getId() == IdResources.bank_card_bind_button) {
            startBankCardBind();
        }


        if (v.getId()==IdResources.bindcard_phone_auth_button){
            startWebPage();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void startBankCardBind() {
        Bundle bundle = new Bundle();
        WalletMainActivity.launchFromFragmentForResult(this, BankCardBindFragment.class, bundle, bankCardBindRequestCode);
    }

    private void startWebPage(){
        Bundle bundle = new Bundle();
        // The test URL is set first. On a non-debug build it is replaced below, because
        // Bundle.putString overwrites the value stored under an existing key.
        bundle.putString("url", HelpUrls.addCardNewTestUrl);
        // Tells the web fragment to attach an auth token to the page it loads.
        bundle.putBoolean("needAuthToken", true);
        // outside debug mode the production page is used
        if (TFWallet.getInstance().getSetting().isDebug()==false){
            bundle.putString("url", HelpUrls.addCardNewUrl);
        }
        WalletMainActivity.launchFromFragmentForResult(this, H5CashierFragment.class, bundle, this.urlRequestCode);
    }

}
