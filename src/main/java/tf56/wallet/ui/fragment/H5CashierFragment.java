/*
 * Web view fragment that shows an H5 cashier page. With a non-empty "url" argument it either loads
 * that URL directly or, when "needAuthToken" is set, first requests an auth token;
 * AuthTokenCallback stores the token and reloads the URL. Without a URL it loads an instructions
 * page, choosing the host from the debug setting. Every page load is posted to the handler.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.ui.base.WebViewFragment;

public class H5CashierFragment extends WebViewFragment {
    /**
     * This instructions address is kept only in debug mode; onViewCreated replaces it otherwise.
     */
    String instructionsUrl = "http://cashtest.paywallet.example/cashBillSite/view/h5cashier/instructions.html";
    /**
     * Receives the auth-token reply and calls back into showLoading.
     */
    TFWalletAction.ResponseCallback actionCallback = new AuthTokenCallback(this);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This check needs getArguments() to be non-null.
        if (getArguments().containsKey("url")
                && !TextUtils.isEmpty(getArguments().getString("url"))) {

            if (getArguments().getBoolean("needAuthToken")) {
                requestAuthToken();
            } else {
                handler.post(new LoadCashierUrlRunnable(this));
            }
        } else {
            if (!TFWallet.getInstance().getSetting().isDebug()) {
                instructionsUrl = "https://cash.paywallet.example/cashBillSite/view/h5cashier/instructions.html";
            }
            handler.post(new LoadInstructionsRunnable(this));
        }
    }

    /**
     * Called by AuthTokenCallback once the token is set; it reloads the "url" argument through the
     * handler.
     */
    final void showLoading() {
        handler.post(new ReloadUrlRunnable(this));
    }

    /**
     * The reply goes to actionCallback, which handles only the auth-token type.
     */
    private void requestAuthToken() {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_AuthTokenAquire);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }
}
