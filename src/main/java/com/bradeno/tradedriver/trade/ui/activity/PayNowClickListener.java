/*
 * Starts TradePayActivity to pay the waybill's infoFeeAmount, passing the trade id, trade number
 * and fromPartyId from the detail activity. The launch uses request code 1005 and
 * AuthConfig.authCode20.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.base.application.TfApplication;

class PayNowClickListener implements android.view.View.OnClickListener {

    final WayBillDetailActivity activity;

    PayNowClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.isDoubleClick()) {
            return;
        }
        // The application-wide proof info is reset to null on every accepted tap, before the event
        // is logged and the pay screen opens.
        TfApplication.getInstance().setProofInfo(null);
        activity.onEvent("detailWaybillPayRightnow", "立即支付");
        Intent intent = new Intent(activity, TradePayActivity.class);
        intent.putExtra("tradeid", activity.tradeId);
        intent.putExtra("tradenumber", activity.tradeNumber);
        // isinitailor and iseditable are both passed as false.
        intent.putExtra("isinitailor", false);
        intent.putExtra("iseditable", false);
        intent.putExtra("totalamount", activity.infoFeeAmount);
        intent.putExtra("topartyid", activity.fromPartyId);
        activity.startActivityForResult(intent, 1005, AuthConfig.authCode20);
    }
}
