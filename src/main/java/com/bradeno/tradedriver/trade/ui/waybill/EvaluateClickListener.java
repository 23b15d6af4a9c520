/*
 * Handles the positive button of the unfinished-waybill reminder dialog. It records a statistics
 * event, then chooses a screen from the unfinished count that was fixed when the dialog was built.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.ui.activity.FinishGoodsActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillListActivity;

@NBSInstrumented
class EvaluateClickListener implements View.OnClickListener {

    final HomeHallFragment fragment;
    final int count;

    EvaluateClickListener(HomeHallFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.recordStatEvent("gotoEvaluate", "去评价");
        // With exactly one unfinished waybill, the fragment's tradeId and tradeNumber identify it,
        // because showUnloadBill sets them when it shows the dialog. A count of zero or below
        // opens nothing.
        if (count == 1) {
            Intent intent = new Intent(fragment.getActivity(), FinishGoodsActivity.class);
            intent.putExtra("tradeid", fragment.tradeId);
            intent.putExtra("tradenumber", fragment.tradeNumber);
            // 9527 is the same value as HomeHallFragment.REQUEST_CODE_FINISH_GOODS, so the result
            // reaches HomeHallFragment.onActivityResult.
            fragment.startActivityForResult(intent, 9527);
        } else if (count > 1) {
            // For several unfinished waybills, the waybill list opens on tab 3 and no trade id is
            // passed.
            Intent intent = new Intent(fragment.getActivity(), WayBillListActivity.class);
            intent.putExtra("tab", 3);
            intent.putExtra("isindex", "false");
            fragment.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
