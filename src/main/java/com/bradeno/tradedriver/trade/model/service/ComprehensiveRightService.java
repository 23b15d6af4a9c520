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
            String orignAddress,
            String destAddress,
            String riskItem,
            String rightId,
            String token,
            String version,
            String userId,
            String userRole,
            String phoneName)
            throws BusinessException;

    /**
     * Returns nothing, so BusinessException is the only declared way to signal failure.
     */
    void removeRight(String rightId) throws BusinessException;

    /**
     * markRight is the only method here that declares no BusinessException.
     */
    void markRight(String id);

    String getRightValue(String id)throws BusinessException;

    BaseMsg getRightMsg()throws BusinessException;
}
