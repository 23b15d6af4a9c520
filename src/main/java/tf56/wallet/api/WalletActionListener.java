package tf56.wallet.api;

/**
 * Receives the answer (or failure) of a wallet request by its message id.
 */
public interface WalletActionListener {
    void onResponse(int opt, String body);

    void onFailure(int opt, Exception e);
}
