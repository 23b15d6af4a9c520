package tf56.wallet.common;

/**
 * Marks a wallet page that WalletMainActivity shows over a translucent half screen.
 */
public interface HalfScreenPage {
}
