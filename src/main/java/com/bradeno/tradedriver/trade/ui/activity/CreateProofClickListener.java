/*
 * Opens ElectronicProofActivity to create a proof, passing buildProofInfo() and fromflag
 * "waybillcreate"; its result comes back under request code 1009.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class CreateProofClickListener implements android.view.View.OnClickListener {

    final WayBillDetailActivity activity;

    CreateProofClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap that AppUtil.isDoubleClick reports as a repeat is dropped, so one press opens one
        // screen.
        if (AppUtil.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(activity, ElectronicProofActivity.class);
        intent.putExtra("elctronicproofinfo", activity.buildProofInfo());
        intent.putExtra("fromflag", "waybillcreate");
        activity.startActivityForResult(intent, 1009);
    }
}
