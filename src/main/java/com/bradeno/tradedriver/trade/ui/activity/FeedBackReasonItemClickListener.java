/*
 * Records the tapped reason on the feedback report and moves the list's selection highlight to it.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedBackReasonItemClickListener implements AdapterView.OnItemClickListener {
    
    
    final FeedBackActivity activity;
    
    final FeedBackActivity.AccusationAdapter adapter;
    
    FeedBackReasonItemClickListener(FeedBackActivity activity, FeedBackActivity.AccusationAdapter adapter) {
        
        
        
        this.activity = activity;
        this.adapter = adapter;
    }
    
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        
        // The adapter item at the tapped position becomes the report's reason; with no report the
        // reason is dropped, yet the highlight below still moves.
        if (activity.report != null) {// 举报原因
            activity.report.setReason(adapter.getItem(position));
        }
        
        // Setting the position alone does not redraw; notifyDataSetChanged makes the list show the
        // new selection.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onItemClickExit();
    }
    
}
