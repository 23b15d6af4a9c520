/*
 * Background task that calls getCouponNum, then getCouponInfo, and reports the sum of the two
 * counts as a decimal string.
 */
package com.bradeno.tradedriver.mine.business.manager;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class LoadCouponTotalTask extends BackgroundTask {

    final CouponManager manager;

    LoadCouponTotalTask(CouponManager manager, ResultHandler resultHandler) {
        super(resultHandler);
        this.manager = manager;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String couponNum = manager.couponApi.getCouponNum();
        String couponInfoCount = manager.couponApi.getCouponInfo().getCount();
        // sum of both counts, 0 unless both are numeric
        int total = 0;
        // For example, "3" and "4" send "7", while "3" and null send "0". A digit string beyond
        // Integer.MAX_VALUE passes isNumeric but makes parseInt throw NumberFormatException.
        if (manager.isNumeric(couponNum) && manager.isNumeric(couponInfoCount)){
            total = Integer.parseInt(couponNum)+Integer.parseInt(couponInfoCount);
        }
        sendSuccess(total+"");
    }
}
