package com.bradeno.tradedriver.common.helper;

import android.app.Activity;

import com.bradeno.tradedriver.common.bridge.WalletHelper;
import com.bradeno.view.ad.OnActionListener;

import tf56.wallet.api.TFWallet;

/**
 * The wallet steps of the trade payment pages: the balance, recharge, the trade password input
 * (its answer returns to the page's onActivityResult as request 4098) and paying a trade.
 */
public class PayHelper {

    /**
     * Request code of the trade password input.
     */
    public static final int REQUEST_TRADE_PASSWORD = 4098;

    /**
     * The page that shows the wallet balance.
     */
    public interface PayCallback {
        void onBalanceLoaded(String balance);
    }

    public static void queryBalance(Activity activity, PayCallback callback) {
        WalletHelper.queryBalance(activity, new BalanceForward(callback));
    }

    public static void loadBalance(Activity activity, PayCallback callback) {
        queryBalance(activity, callback);
    }

    public static void recharge(Activity activity) {
        WalletHelper.openRecharge(activity);
    }

    public static void inputPassword(Activity activity) {
        TFWallet.showTradpwdInputForResult(activity, REQUEST_TRADE_PASSWORD);
    }

    public static void checkPayPassword(Activity activity) {
        inputPassword(activity);
    }

    /**
     * Asks for the trade password on the page's behalf.
     */
    public static void pay(Activity activity) {
        inputPassword(activity);
    }

    /**
     * Pays the trade (id and number) in the wallet; the listener hears onLeftAction(tradeId, "")
     * when it is paid, onRightAction(tradeId, result) otherwise.
     */
    public static void pay(Activity activity, String tradeId, String tradeNumber, OnActionListener listener) {
        WalletHelper.payOrder(activity, tradeId, tradeNumber, new PayForward(tradeId, listener));
    }

    static final class BalanceForward implements WalletHelper.BalanceCallback {
        final PayCallback callback;

        BalanceForward(PayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(String balance) {
            if (callback != null) {
                callback.onBalanceLoaded(balance);
            }
        }
    }

    static final class PayForward implements TFWallet.PayResultCallback {
        final String tradeId;
        final OnActionListener listener;

        PayForward(String tradeId, OnActionListener listener) {
            this.tradeId = tradeId;
            this.listener = listener;
        }

        @Override
        public void onPayResult(boolean success, String result, String data) {
            if (listener == null) {
                return;
            }
            if (success) {
                listener.onLeftAction(tradeId, "");
            } else {
                listener.onRightAction(tradeId, result == null ? "" : result);
            }
        }
    }
}
