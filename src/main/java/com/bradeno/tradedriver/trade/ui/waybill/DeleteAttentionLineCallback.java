/*
 * Finishes the delete-followed-line request for AttentionFragment. On success it toasts the server
 * message, lowers the stored followed-line count by one, refreshes the notification, removes
 * lineId through TradeUtil and reloads the list. On failure it clears the dialog and toasts the
 * error.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.utils.AttentionLineNotifier;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

class DeleteAttentionLineCallback extends ResultHandler {

    final AttentionFragment attentionFragment;
    final String lineId;

    DeleteAttentionLineCallback(AttentionFragment attentionFragment, Object owner, String lineId) {
        super(owner);
        this.attentionFragment = attentionFragment;
        this.lineId = lineId;
    }

    @Override
    public void onSuccess(Object obj) {
        attentionFragment.dismissProgressDialog();
        if (obj != null) {
            String successMsg = (String) obj;
            AppUtil.showToast(attentionFragment.getActivity(), successMsg);
            // The stored count is parsed with AppUtil.toInt and written back one lower, so "5"
            // becomes "4". If the server then also reports "4", the next list load sees no change
            // and raises no notification.
            int attentionNum = AppUtil.toInt(SharedPrefs.getString("NUMBER_ATTENTION_LINE", ""));
            SharedPrefs.putString("NUMBER_ATTENTION_LINE", String.valueOf(attentionNum - 1));
            AttentionLineNotifier.showAttentionNotification(attentionFragment.getActivity());
            TradeUtil.removeAttentionLine(lineId);
            attentionFragment.refreshAttentionList();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        attentionFragment.dismissProgressDialog();
        AppUtil.showToast(attentionFragment.getActivity(), errorMsg);
    }
}
