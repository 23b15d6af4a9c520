package com.bradeno.interf;

import android.app.Activity;

/**
 * The wallet as a service that plug-ins find in the framework's registry.
 */
public interface IWalletService {

    void initWallet(Activity activity, WalletInitCallback callback);

    void payOrderForResult(Activity activity, String tfOrderNo, String extra, int requestCode);

    void startWallet(Activity activity);

    void showTradpwdInputForResult(Activity activity, int requestCode);

    void showDepositeForResult(Activity activity, int requestCode);

    interface WalletInitCallback {
        void onResult(boolean success, String code, String message);
    }
}
