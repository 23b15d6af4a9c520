package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.AppUtil;

/**
 * The pay-now button of the pushed-pay dialog: closes the dialog and opens the payment screen for
 * the trade with the shown information fee, behind the trade-pay right.
 */
class DialogPayListener implements View.OnClickListener {

    final BillPayToast activity;
    final String amount;

    DialogPayListener(BillPayToast activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.isDoubleClick()) {
            return;
        }
        activity.dialog.dismiss();
        Intent intent = new Intent(activity, TradePayActivity.class);
        intent.putExtra("tradeid", activity.tradeId);
        intent.putExtra("tradenumber", activity.tradeNumber);
        intent.putExtra("isinitailor", false);
        intent.putExtra("iseditable", false);
        intent.putExtra("totalamount", amount);
        intent.putExtra("topartyid", activity.fromPartyId);
        activity.startActivity(intent, AuthConfig.authCode20, true);
    }
}
