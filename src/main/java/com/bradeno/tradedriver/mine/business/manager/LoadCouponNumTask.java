/*
 * Background task that fetches the coupon number string through couponApi and passes it unchanged
 * to sendSuccess.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadCouponNumTask extends BackgroundTask {

    final CouponManager manager;

    LoadCouponNumTask(CouponManager manager, ResultHandler resultHandler) {
        super(resultHandler);
        this.manager = manager;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // On failure, a BusinessException is thrown out before sendSuccess runs.
        sendSuccess(manager.couponApi.getCouponNum());
    }
}
