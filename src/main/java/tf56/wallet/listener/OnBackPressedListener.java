package tf56.wallet.listener;

/**
 * A page that handles the back key itself (true when it did).
 */
public interface OnBackPressedListener {
    boolean onBackPressed();
}
