/*
 * Shows the real-name authentication screen with two buttons. One opens H5CashierFragment for
 * result with an authentication URL. The other hands off to the host application's
 * TFWallet.authCallback when one is registered. onCreateView keeps the root view that setTopBar
 * later searches, and onViewCreated wires both buttons to this fragment's onClick.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.config.HelpUrls;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

@NBSInstrumented
public class RealNameAuthFragment extends BaseFragment implements View.OnClickListener {
    private final Integer requestCode = Integer.valueOf(4099);
    private View rootView;

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The two checks are separate ifs, not else-if; a view has one id, so at most one branch
        // runs per click.
        if (view.getId() == AppResources.id.authButton) {
            openAuthPage();
        }
        // If no host callback is registered, a click on the host button does nothing beyond
        // tracing.
        if (view.getId() == AppResources.id.hostAuthButton && TFWallet.authCallback != null) {
            TFWallet.authCallback.onAuth();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    protected void setTopBar() {
        super.setTopBar();
        // Relies on rootView from onCreateView; the top bar's left control is wired to
        // RealNameAuthBackClickListener.
        TopBarView topBarView = (TopBarView) this.rootView.findViewById(AppResources.id.topBar);
        topBarView.setTitleText("认证");
        topBarView.getLeftLayout().setOnClickListener(new RealNameAuthBackClickListener(this));
    }

    public void onViewCreated(View view, @Nullable Bundle bundle) {
        view.findViewById(AppResources.id.authButton).setOnClickListener(this);
        view.findViewById(AppResources.id.hostAuthButton).setOnClickListener(this);
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(AppResources.layout.realNameAuthFragment, viewGroup, false);
        return this.rootView;
    }

    // Release builds replace the test page with the production one
    private void openAuthPage() {
        Bundle bundle = new Bundle();
        // needAuthToken is true in both builds; only the url entry changes, and the second
        // putString replaces the first under the same key.
        bundle.putString("url", HelpUrls.addCardNewTestUrl);
        bundle.putBoolean("needAuthToken", true);
        if (!TFWallet.getInstance().getSetting().isDebug()) {
            bundle.putString("url", HelpUrls.addCardNewUrl);
        }
        WalletMainActivity.launchFromFragmentForResult(this, H5CashierFragment.class, bundle, this.requestCode.intValue());
    }
}
