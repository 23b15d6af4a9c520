package tf56.wallet.api;

import android.content.Context;

/**
 * Holds the application context the wallet was started with (set by TFWallet.start).
 */
public class WalletContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }
}
