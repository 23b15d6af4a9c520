/*
 * Delivers the VIP entity list response to whichever screen the presenter holds, choosing the
 * detail or the list method by the view's runtime type.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.VipEntityInfoList;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipDetailView;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipListView;

class VipEntityCallback extends ResultHandler {
    private final HongBaoPurchasePresenterImpl presenter;

    VipEntityCallback(HongBaoPurchasePresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    // The same request serves both the detail screen and the list screen.
    @Override
    public void onSuccess(Object obj) {
        // A view implementing VipDetailView wins even if it also implements VipListView; any other
        // view is cast to VipListView, and the body is cast to VipEntityInfoList with only its
        // data list passed on.
        if (presenter.view instanceof VipDetailView) {
            ((VipDetailView) presenter.view).showVipEntities(((VipEntityInfoList) obj).getData());
        } else {
            ((VipListView) presenter.view).showVipList(((VipEntityInfoList) obj).getData());
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The same type check picks the error method; an empty message shows nothing on either
        // screen.
        if (presenter.view instanceof VipDetailView) {
            if (!TextUtils.isEmpty(errorMessage)) {
                ((VipDetailView) presenter.view).showVipLoadError(errorMessage);
            }
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                ((VipListView) presenter.view).showVipLoadError(errorMessage);
            }
        }
    }
}
