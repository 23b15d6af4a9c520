package tf56.wallet.ui.base;

/**
 * A page with a primary and a secondary button (PrimaryClickListener, SecondaryClickListener).
 */
public interface ClickHost {
}
