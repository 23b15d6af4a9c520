/*
 * Background task that fetches the full LJCoupon through couponApi and passes it to sendSuccess. A
 * BusinessException skips that step.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadCouponTask extends BackgroundTask {

    final CouponManager manager;

    LoadCouponTask(CouponManager manager, ResultHandler resultHandler) {
        super(resultHandler);
        this.manager = manager;
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(manager.couponApi.getCouponInfo());
    }
}
