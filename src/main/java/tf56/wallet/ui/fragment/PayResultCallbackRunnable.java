/*
 * Forwards a parsed payment result to the static PayFragment.payCallback, passing its result flag,
 * message and data. It does nothing when no callback is registered.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.entity.BaseResult;

class PayResultCallbackRunnable implements Runnable {
    final PayActionListener listener;
    final BaseResult result;

    PayResultCallbackRunnable(PayActionListener listener, BaseResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (PayFragment.payCallback != null) {
            // The result flag, message and data are passed on as returned by BaseResult.
            PayFragment.payCallback.onResult(result.getResult(), result.getMsg(), result.getData());
        }
    }
}
