/*
 * Declares membership-right operations keyed by right code, plus a nine-string query that returns
 * ComrehensiveRight and a call that returns a BaseMsg.
 */
package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.ComrehensiveRight;

/**
 * 安享会员
 */
public interface ComprehensiveRightService {


    //安享会员接口
    ComrehensiveRight queryComprehensiveRight(
            String permissionType,
            String rightType,
            String fromPartyId,
            String ownerPermissionType,
            String ownerRightType,
            String checkType,
            String toPartyId,
            String driverPermissionType,
            String driverRightType)
            throws BusinessException;

    void removeRight(String rightCode) throws BusinessException;

    /**
     * Unlike removeRight and getRightValue, markRight declares no BusinessException, so it gives
     * callers no checked error path.
     */
    void markRight(String rightCode);

    String getRightValue(String rightCode)throws BusinessException;

    BaseMsg getRightMsg()throws BusinessException;
}
