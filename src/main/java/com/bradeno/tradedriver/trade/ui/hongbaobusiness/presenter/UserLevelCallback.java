/*
 * Decides, from the loaded user level, whether the main screen opens the purchase stored on the
 * presenter or shows the not-VIP dialog.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.mine.business.entity.UserLevel;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.HongBaoView;

class UserLevelCallback extends ResultHandler {

    final HongBaoPurchasePresenterImpl presenter;

    UserLevelCallback(HongBaoPurchasePresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            // Only the exact level string "V5" allows the purchase; any other value, including a
            // null level, shows the dialog.
            if ("V5".equals(((UserLevel) obj).getLevel())) {
                ((HongBaoView) presenter.view).showPurchase(presenter.purchase);
            } else {
                ((HongBaoView) presenter.view).showNotVipDialog();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // No loading indicator is involved, so a failure only reports a non-empty message.
        if (!TextUtils.isEmpty(errorMessage)) {
            ((HongBaoView) presenter.view).showError(errorMessage);
        }
    }
}
