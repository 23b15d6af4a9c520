package tf56.wallet.bill;

import java.util.List;

import tf56.wallet.entity.BillDetailStatusEntity;

/**
 * The steps of a bill (paid, bank processing, arrived) for the detail page's time line.
 */
public interface BillDetailStatus {
    List<BillDetailStatusEntity> getStatusList();
}
