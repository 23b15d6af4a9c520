/*
 * Interprets the attention-line check for a FirstPageView: the id of the returned AttentionLine
 * decides whether the line shows as followed, and a code-2 failure with a message is shown as an
 * attention error.
 */
package com.bradeno.tradedriver.trade.ui.presenter;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttenionLineMsg;
import com.bradeno.tradedriver.trade.model.entity.AttentionLine;
import com.bradeno.tradedriver.trade.ui.view.FirstPageView;

class AttentionLineCheckCallback extends ResultHandler {

    final TradeBillPresenterImpl presenter;

    AttentionLineCheckCallback(TradeBillPresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            // The result must be an AttenionLineMsg; a null data payload leaves the shown state
            // unchanged.
            AttentionLine attentionLine = ((AttenionLineMsg) result).getData();
            if (attentionLine != null) {
                String attentionLineId = attentionLine.getTradeattentionlineid();
                // An empty or null id shows nothing, so the view keeps its previous state.
                if (!TextUtils.isEmpty(attentionLineId)) {
                    // For example, id "12" converts to 12 and marks the line as followed, while
                    // "0" marks it as not followed.
                    if (AppUtil.toInt(attentionLineId) > 0) {  // 有 tradeattentionlineid 返回：已关注
                        ((FirstPageView) presenter.view).showAttentionState(true);
                    } else { // 没有 tradeattentionlineid 返回：未关注
                        ((FirstPageView) presenter.view).showAttentionState(false);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int errCode, String message) {
        if (2 == errCode) {
            if (!TextUtils.isEmpty(message)) {
                ((FirstPageView) presenter.view).showAttentionError(message);
            }
        }
    }
}
