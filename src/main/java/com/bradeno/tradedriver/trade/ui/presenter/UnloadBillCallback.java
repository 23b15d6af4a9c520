/*
 * Shows the unarchived bill tag on an UnloadBillView: the count and the UnloadBillEntity are
 * displayed together, and failures are ignored.
 */
package com.bradeno.tradedriver.trade.ui.presenter;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.UnloadBillEntity;
import com.bradeno.tradedriver.trade.model.entity.UnloadBillTag;
import com.bradeno.tradedriver.trade.ui.view.UnloadBillView;

class UnloadBillCallback extends ResultHandler {

    final TradeBillPresenterImpl presenter;

    UnloadBillCallback(TradeBillPresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            UnloadBillTag unloadBillTag = (UnloadBillTag) result;
            UnloadBillEntity entity = unloadBillTag.getData();
            // Without a data entity the count is not shown either; with one, the count is set
            // before the entity is shown.
            if (entity != null) {
                ((UnloadBillView) presenter.view).showUnloadCount(AppUtil.toInt(unloadBillTag.getCount()));
                ((UnloadBillView) presenter.view).showUnloadBill(entity);
            }
        }
    }

    /**
     * Failures leave the view unchanged.
     */
    @Override
    public void onFailure(int errCode, String message) {

    }
}
