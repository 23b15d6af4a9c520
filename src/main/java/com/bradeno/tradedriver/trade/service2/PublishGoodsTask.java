package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Asks for the comprehensive right of a party (permission and right type, the shipper, the owner's
 * and the driver's rights, the check type and the other party, in the order received) and hands
 * the answer to sendSuccess.
 */
class PublishGoodsTask extends BackgroundTask {
    final GoodsActions owner;
    final String[] values;

    PublishGoodsTask(GoodsActions owner, ResultHandler handler, String permissionType, String rightType,
                     String fromPartyId, String ownerPermissionType, String ownerRightType, String checkType,
                     String toPartyId, String driverPermissionType, String driverRightType) {
        super(handler);
        this.owner = owner;
        this.values = new String[]{permissionType, rightType, fromPartyId, ownerPermissionType,
                ownerRightType, checkType, toPartyId, driverPermissionType, driverRightType};
    }

    @Override
    public void doInBackground() throws BusinessException {
        sendSuccess(owner.goodsApi.queryComprehensiveRight(values[0], values[1], values[2], values[3], values[4],
                values[5], values[6], values[7], values[8]));
    }
}
