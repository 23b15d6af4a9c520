/*
 * Handles the reply to the auth-token request that H5CashierFragment sends. When the reply holds a
 * non-exception result flagged true, it reads the auth_token field from the data, hands it to the
 * fragment's JS interface and reloads the cashier URL. An exception result shows a server-error
 * toast instead.
 */
package tf56.wallet.ui.fragment;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class AuthTokenCallback implements TFWalletAction.ResponseCallback {
    final H5CashierFragment fragment;

    AuthTokenCallback(H5CashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse action) {
        // Only ACTION_AuthTokenAquire is handled; every other request type falls to default and is
        // ignored.
        switch (action.getRequest().getType()) {
            case ACTION_AuthTokenAquire:
                // The body is parsed only on this branch, where isSuccess() returns false;
                // otherwise nothing happens.
                if (!action.isSuccess()) {
                    BaseResult result = new BaseResult(action.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            JSONObject json = TFWallet.getInstance().getCompat().parseJson(result.getData());

                            String token = TFWallet.getInstance().getCompat().getJsonString(json, "auth_token");
                            // The token is stored before showLoading, so it is already in place
                            // when the reload that showLoading posts runs.
                            fragment.jsInterface.setAuthToken(token);
                            fragment.showLoading();
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                break;
            default:
                break;
        }
    }
}
