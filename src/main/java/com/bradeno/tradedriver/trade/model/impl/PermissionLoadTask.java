/*
 * A background task that calls getToken on the given CreditApi to refill its "permissionInfo"
 * cache; getStatus creates it when that cache is empty.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;

class PermissionLoadTask extends BackgroundTask {
    final CreditApi in ;
    PermissionLoadTask(CreditApi in){
        this.in = in;
    }
    @Override public void doInBackground() throws BusinessException {
        in.getToken();
    }
}
