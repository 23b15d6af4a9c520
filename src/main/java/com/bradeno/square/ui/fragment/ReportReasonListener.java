/*
 * Takes the reason chosen in a ReasonDialog and sends its text as the report for the fragment's
 * dynamicsId. The numeric reason code is not sent, and the listener also serves as the callback's
 * identifier.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.api.SquareService;
import com.bradeno.square.view.ReasonDialog;

//举报原因的选择的监听
class ReportReasonListener implements ReasonDialog.OnReasonSelectedListener{
    final SquareDetailFragment fragment;

    ReportReasonListener(SquareDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReasonSelected(int reason, String what) {
        SquareService.getInstance().reportDynamic(fragment.dynamicsId, what, new ReportCallback(this, this));
    }
}
