package tf56.wallet.entity;

/**
 * The app's address picker settings, plus whether the wallet's picker offers a region row.
 */
public class AddressConfig extends com.bradeno.tradedriver.common.entity.AddressConfig {

    private static final long serialVersionUID = 1L;

    public boolean isShowItemRegion = false;
}
