/*
 * Reads the password currently held by the fragment's password view and sends it as an
 * ACTION_CheckTradPwd request, whose reply goes to the fragment's shared actionCallback.
 */
package tf56.wallet.ui.fragment;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.api.TFWalletAction;

class CheckTradPwdRunnable implements Runnable {
    final TradPwdFragment fragment;

    CheckTradPwdRunnable(TradPwdFragment tradPwdFragment) {
        this.fragment = tradPwdFragment;
    }

    public void run() {
        String password = this.fragment.pwdInputView.getPassword();
        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_CheckTradPwd);
        Map<String, String> hashMap = new HashMap<>();
        // ReturnPwdResultRunnable later reads this same key back from the request's params to
        // return the password to the caller.
        hashMap.put("tradepwd", password);
        actionRequest.setParams(hashMap);
        TFWalletAction.getInstance().sendRequest(actionRequest, this.fragment.actionCallback);
    }
}
