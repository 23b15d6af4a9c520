package tf56.wallet.api;

/**
 * The HTTP side's listener of wallet requests.
 */
public interface HttpListener extends WalletActionListener {
}
