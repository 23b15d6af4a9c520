package tf56.wallet.bill;

/**
 * Builds a bill's step list from the bill and its withdrawal record.
 */
public interface BillStatusSource extends BillDetailStatus {
}
