/*
 * Opens ElectronicProofActivity on an existing proof, passing buildProofInfo() and fromflag
 * "electronicproofexisted". Its result returns under request code 1010, apart from the 1009 used
 * when creating a proof.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class ViewProofClickListener implements android.view.View.OnClickListener {

    final WayBillDetailActivity activity;

    ViewProofClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A repeat tap reported by AppUtil.isDoubleClick is dropped, so one press launches one
        // screen.
        if (AppUtil.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(activity, ElectronicProofActivity.class);
        intent.putExtra("elctronicproofinfo", activity.buildProofInfo());
        intent.putExtra("fromflag", "electronicproofexisted");
        activity.startActivityForResult(intent, 1010);
    }
}
