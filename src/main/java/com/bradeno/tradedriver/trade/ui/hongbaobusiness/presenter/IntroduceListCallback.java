/*
 * Receives the package configuration response, hides the loading indicator, then passes the
 * introduction and the purchase list to the main hongbao screen, or shows the error text on
 * failure.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.HongBaoBaseBean;
import com.bradeno.tradedriver.trade.model.entity.HongBaoIntroduce;
import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.HongBaoView;

import java.util.List;

class IntroduceListCallback extends ResultHandler {

    final HongBaoPurchasePresenterImpl presenter;

    IntroduceListCallback(HongBaoPurchasePresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        ((HongBaoView) presenter.view).hideLoading();
        if (obj != null) {
            // The success body is cast to HongBaoBaseBean; the introduction and the list are both
            // read from its data before the view gets either, and the introduction is shown first.
            HongBaoBaseBean bean = (HongBaoBaseBean) obj;
            HongBaoIntroduce introduce = bean.getData().getIntroduce();
            List<HongBaoPurchase> list = bean.getData().getList();
            ((HongBaoView) presenter.view).showIntroduce(introduce);
            ((HongBaoView) presenter.view).showPurchaseList(list);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ((HongBaoView) presenter.view).hideLoading();
        // With no message, nothing beyond hiding the loader happens.
        if (!TextUtils.isEmpty(errorMessage)) {
            ((HongBaoView) presenter.view).showError(errorMessage);
        }
    }
}
