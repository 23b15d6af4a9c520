/*
 * Task behind RouteProofService.loadWaybillList: it keeps a page index and a flag string and asks
 * the repository for that waybill list.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class QueryByIndexTask extends BackgroundTask {
    final RouteProofService owner;
    final int index;
    final String flag;

    QueryByIndexTask(RouteProofService owner, ResultHandler resultHandler, int index, String flag) {
        super(resultHandler);
        this.owner = owner;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // index passes as the int received; nothing here checks its range, so zero or a negative
        // value reaches getWayBillList unchanged.
        sendSuccess(this.owner.repository.getWayBillList(this.index, this.flag));
    }
}
