/*
 * Click handler that opens a WebViewFragment2 page from the hosting activity. It picks
 * HelpUrls.HELP_URL or HelpUrls.HELP_URL_DEBUG based on TFWallet's debug flag.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.api.TFWallet;
import tf56.wallet.config.HelpUrls;

@NBSInstrumented
class WalletRechargeClickListener implements View.OnClickListener {
    final WalletMainFragment fragment;

    WalletRechargeClickListener(final WalletMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // When isDebug is false, HELP_URL is opened and the method returns early, closing the
        // tracer span on that path; otherwise the debug URL is opened below.
        if (!TFWallet.getInstance().isDebug()) {
            WebViewFragment2.start(this.fragment.getActivity(), HelpUrls.HELP_URL, "");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        WebViewFragment2.start(this.fragment.getActivity(), HelpUrls.HELP_URL_DEBUG, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
