package tf56.wallet.pay;

/**
 * The pay page's events: the back key, which may ask whether to give up the payment (true when
 * handled).
 */
public interface PayEventListener {
    boolean onBackPressed();
}
