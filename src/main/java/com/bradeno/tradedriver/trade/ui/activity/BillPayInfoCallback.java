/*
 * Handles the reply to the bill payment information query for BillPayDialogActivity. On success it
 * copies the sender party id and the matching fee amount onto the activity, then opens the payment
 * confirmation dialog with the route, name and date from the reply. On failure it shows the
 * message and closes the activity. The activity's billInfo field is state shared between the two:
 * this callback writes it, then passes it to showPayDialog.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import java.util.List;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.trade.model.entity.BillDateInfo;
import com.bradeno.tradedriver.trade.model.entity.BillPayToastInfo;
import com.bradeno.tradedriver.trade.model.entity.MoneyAmountsInfo;

/**
 * Bill payment information query callback
 */
class BillPayInfoCallback extends ResultHandler {

    private final BillPayDialogActivity activity;

    BillPayInfoCallback(BillPayDialogActivity activity, Object caller) {
        super(caller);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // A null result, or a reply whose data is null, does nothing here: no dialog is shown and
        // the activity stays open.
        if (object != null) {
            BillPayToastInfo toastInfo = (BillPayToastInfo) object;
            BillDateInfo billDateInfo = toastInfo.getData();
            if (billDateInfo != null) {
                activity.fromPartyId = billDateInfo.getFrompartyid();
                if (billDateInfo.getMoneyAmountsInfoList() != null) {
                    List<MoneyAmountsInfo> amountsInfos = billDateInfo.getMoneyAmountsInfoList();
                    // When several items match, the last one wins; with no match, billInfo keeps
                    // its earlier value.
                    for (MoneyAmountsInfo amountsInfo : amountsInfos) {
                        // Only an item whose label equals this literal sets billInfo. The
                        // comparison is called on the literal, so a null label is simply skipped.
                        if ("信息费".equals(amountsInfo.getAmountitem())) {
                            activity.billInfo = amountsInfo.getAmount();
                        }
                    }
                }

                // An empty amount becomes "0" so the dialog always shows a number. A null billInfo
                // is left as it is, because equals is called on the literal.
                if ("".equals(activity.billInfo)) {
                    activity.billInfo = "0";
                }
                if (!AppConstants.UNUSED_TEXT_E.equals("") && !AppConstants.UNUSED_TEXT_D.equals("")) {
                    AppConstants.UNUSED_TEXT_E = "";
                    AppConstants.UNUSED_TEXT_D = "";
                }

                // Show payment confirmation dialog
                activity.showPayDialog(activity, billDateInfo.getFromaddress(), billDateInfo.getToaddress(),
                        billDateInfo.getRealname(), billDateInfo.getInputdate(), activity.billInfo);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Finishing right after the toast means a failed query does not leave an empty dialog
        // activity on screen.
        activity.showToast(msg);
        activity.finish();
    }
}
