/*
 * Applies the followed-lines response to AttentionFragment. It stops the pull-to-refresh spinner
 * and keeps a stored count of followed lines in shared preferences in step with the server. It
 * then fills the list and picks its footer, or empties the list. On failure the list is reset and
 * the error message is shown as a toast.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionActivityInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;
import com.bradeno.tradedriver.trade.utils.AttentionLineNotifier;

import java.util.List;

class AttentionLineDataCallback extends ResultHandler {

    final AttentionFragment attentionFragment;

    AttentionLineDataCallback(AttentionFragment attentionFragment, Object owner) {
        super(owner);
        this.attentionFragment = attentionFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // The spinner stops before the null check, so a null success body still ends the refresh
        // animation.
        attentionFragment.refreshLayout.setRefreshing(false);
        if (obj != null) {
            AttentionActivityInfo attentionActivityInfo = (AttentionActivityInfo) obj;
            String newCount = attentionActivityInfo.getCount();
            String oldCount = SharedPrefs.getString("NUMBER_ATTENTION_LINE", "");
            // The notification fires only when the server count is non-empty and differs from the
            // stored one. For example, stored "3" and new "4" updates the key and notifies; a
            // second "4" does nothing.
            if (!TextUtils.isEmpty(newCount) && !newCount.equals(oldCount)) {
                SharedPrefs.putString("NUMBER_ATTENTION_LINE", newCount);
                AttentionLineNotifier.showAttentionNotification(attentionFragment.getActivity());
            }
            List<GoodsAttentionLineInfo> attentionList = attentionActivityInfo.getData();
            if (attentionList != null) {
                attentionFragment.addFooterView.setVisibility(View.VISIBLE);
                attentionFragment.deleteFooterView.setVisibility(View.VISIBLE);
                // Both footers are removed before one is added back, so repeated refreshes never
                // stack duplicate footers. A refreshKey of "0" keeps the add footer; any other
                // value keeps the delete footer.
                if ("0".equals(attentionFragment.refreshKey)) {
                    attentionFragment.goodsListView.removeFooterView(attentionFragment.addFooterView);
                    attentionFragment.goodsListView.removeFooterView(attentionFragment.deleteFooterView);
                    attentionFragment.goodsListView.addFooterView(attentionFragment.addFooterView);
                } else {
                    attentionFragment.goodsListView.removeFooterView(attentionFragment.addFooterView);
                    attentionFragment.goodsListView.removeFooterView(attentionFragment.deleteFooterView);
                    attentionFragment.goodsListView.addFooterView(attentionFragment.deleteFooterView);
                }
                attentionFragment.switchLayout.setVisibility(View.VISIBLE);
                attentionFragment.attentionAdapter.replaceData(attentionList);
                attentionFragment.updateEmptyView(true);
            } else {
                // A null data list sets emptyState to 2 before the empty view is shown and the
                // list is cleared.
                attentionFragment.emptyState = 2;
                attentionFragment.updateEmptyView(false);
                attentionFragment.resetList();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        attentionFragment.refreshLayout.setRefreshing(false);
        attentionFragment.updateEmptyView(false);
        attentionFragment.resetList();
        attentionFragment.showToast(errorMsg);
    }
}
