/*
 * Handles the tap that adds an attention line. A double tap is ignored, a stored count of 10 or
 * more shows a limit toast, and any lower count calls the fragment's enterAddLine.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class AddAttentionLineClickListener implements View.OnClickListener {
    final AttentionFragment owner;

    AddAttentionLineClickListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Every branch below calls onClickEventExit, so each enter trace is closed whichever path
        // runs.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            int number_attentionline = AppUtil.toInt(SharedPrefs.getString("NUMBER_ATTENTION_LINE", ""));
            // The limit checks the count saved in SharedPrefs, not the adapter contents: a stored
            // 9 still opens the add screen, while 10 only shows the toast.
            if (number_attentionline >= 10) {
                owner.showToast("最多只能添加10条路线");
                NBSEventTraceEngine.onClickEventExit();
            } else {
                owner.enterAddLine();
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }
}
