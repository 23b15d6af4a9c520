/*
 * Run on the UI thread by TradPwdActionCallback after a password check reports a true result. It
 * returns the checked password to the activity that opened TradPwdFragment and closes that screen.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;

import tf56.wallet.api.TFWalletAction;

class ReturnPwdResultRunnable implements Runnable {
    final TFWalletAction.ActionResponse actionResult;
    final TradPwdActionCallback callback;

    ReturnPwdResultRunnable(TradPwdActionCallback tradPwdActionCallback, TFWalletAction.ActionResponse actionResponse) {
        this.callback = tradPwdActionCallback;
        this.actionResult = actionResponse;
    }

    // Hands the verified password back to the calling screen
    public void run() {
        Intent intent = new Intent();
        // The password comes from the request's own params under "tradepwd", the key
        // CheckTradPwdRunnable wrote, not from the response body.
        intent.putExtra("value", this.actionResult.getRequest().getParams().get("tradepwd"));
        // The caller receives result code 36865 with extra "value"; finish followed by
        // overridePendingTransition(0, 0) closes the screen without animation.
        this.callback.fragment.getActivity().setResult(36865, intent);
        this.callback.fragment.getActivity().finish();
        this.callback.fragment.getActivity().overridePendingTransition(0, 0);
    }
}
