package tf56.wallet.ui.base;

/**
 * A page whose outer and inner areas take clicks (OuterClickListener, InnerClickListener).
 */
public interface ClickContainer {
}
