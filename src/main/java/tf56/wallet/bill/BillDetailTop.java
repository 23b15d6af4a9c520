package tf56.wallet.bill;

/**
 * The head of a bill's detail page: status, signed amount and counterparty.
 */
public interface BillDetailTop {
    String getStatusText();

    String getAmountText();

    String getPartyText();
}
