/*
 * Submits the feedback report when a reason has been chosen, and otherwise asks the user to choose
 * first.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedBackSubmitClickListener implements View.OnClickListener {
    
    
    final FeedBackActivity activity;
    
    FeedBackSubmitClickListener(FeedBackActivity activity) {
        
        
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        
        // With no report nothing happens and no toast shows; a null or empty reason gives the
        // 请先选择再提交 toast, which asks for a choice before submitting.
        if (activity.report != null) {
            if (!TextUtils.isEmpty(activity.report.getReason())) {
                activity.submitReport(activity.report);
            } else {
                activity.showToast("请先选择再提交");
            }
        }
        
        NBSEventTraceEngine.onClickEventExit();
    }
}
