/*
 * Opens a full-size preview when a complaint image is tapped. The tapped view's tag is read as the
 * image URI and passed under the extra key "imageuri" to ComplaintImagePreviewActivity, which is
 * started from the fragment held by the callback object.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.ui.activity.ComplaintImagePreviewActivity;

@NBSInstrumented
class ComplaintImageClickListener implements View.OnClickListener {

    ComplaintImageClickListener(ComplaintDetailCallback complaintDetailCallback) {
        this.holder = complaintDetailCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //点击查看大图
        String imageUri = (String) v.getTag();

        Intent intent = new Intent();
        intent.setClass(holder.complaintFragment.getActivity(), ComplaintImagePreviewActivity.class);
        intent.putExtra("imageuri", imageUri);
        holder.complaintFragment.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

    ComplaintDetailCallback holder;

}
