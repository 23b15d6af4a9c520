/*
 * Handles the attention-activity fetch: on success it reads the count string from an
 * AttentionActivityInfo, converts it with AppUtil.toInt and shows it on the presenter's view,
 * which must be a FirstPageView.
 */
package com.bradeno.tradedriver.trade.ui.presenter;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionActivityInfo;
import com.bradeno.tradedriver.trade.ui.view.FirstPageView;

class AttentionActivityCallback extends ResultHandler {

    final TradeBillPresenterImpl presenter;

    AttentionActivityCallback(TradeBillPresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            String countText = ((AttentionActivityInfo)result).getCount();
			if (countText != null) {
                int count=AppUtil.toInt(countText);
                ((FirstPageView) presenter.view).showAttentionCount(count);
            }
		}
    }

    /**
     * Failures are ignored, so the view keeps whatever count it last showed.
     */
    @Override
    public void onFailure(int errCode, String message) {

    }
}
