package tf56.wallet.bill;

/**
 * A bill's summary as shown in its detail head.
 */
public interface BillSummary extends BillDetailTop {
}
