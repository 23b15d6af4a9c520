/*
 * A background task that calls getToken on the given CreditApi to refill its "permissionInfo"
 * cache; isCertified creates it when that cache is empty.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;

class PermissionRefreshTask extends BackgroundTask {
    final CreditApi in ;
    PermissionRefreshTask(CreditApi in){
        this.in = in;
    }
    @Override public void doInBackground() throws BusinessException {
        in.getToken();
    }
}
