package tf56.wallet.callback;

/**
 * A wallet page that handles the back key itself (true when it did).
 */
public interface FragmentCallback {
    boolean onBackPressed();
}
