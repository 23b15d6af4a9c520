package tf56.wallet.entity;

import java.io.Serializable;

/**
 * The result of a payment made with the payment QR code, as the pay-result broadcast carries it.
 */
public class PayResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean flag;
    private String businessnumber;
    private String transactionamount;
    private String transactiondate;

    public boolean isFlag() {
        return flag;
    }

    public String getBusinessnumber() {
        return businessnumber;
    }

    public String getTransactionamount() {
        return transactionamount;
    }

    public String getTransactiondate() {
        return transactiondate;
    }
}
