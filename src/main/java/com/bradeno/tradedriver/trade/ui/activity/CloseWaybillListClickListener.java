/*
 * Closes WayBillListActivity with RESULT_OK; the result is set before finish() so the caller gets
 * it in onActivityResult.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.view.View;

class CloseWaybillListClickListener implements android.view.View.OnClickListener {

    final WayBillListActivity activity;

    CloseWaybillListClickListener(WayBillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
