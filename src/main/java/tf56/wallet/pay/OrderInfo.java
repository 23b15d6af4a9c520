package tf56.wallet.pay;

import java.io.Serializable;

/**
 * The order shown and paid on the pay page.
 */
public interface OrderInfo extends Serializable {
    String getOrderInfo();

    String getPayType();

    String getOrderAmountString();

    double getOrderAmount();
}
