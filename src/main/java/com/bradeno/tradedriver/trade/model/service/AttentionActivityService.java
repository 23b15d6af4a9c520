/*
 * Declares the attention-activity operations: reading the activity info, querying an attention
 * line's status by id, and saving a route given as from and to province, city and region strings.
 * Each may throw BusinessException.
 */
package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.AttentionActivityInfo;

/**
 * 关注活动
 */
public interface AttentionActivityService {


    AttentionActivityInfo getAttentionInfo() throws BusinessException;

    String getAttentionStatus(String tradeAttentionLineId) throws BusinessException;


    /**
     * All six parameters are strings, so argument order is not type-checked.
     */
    String saveAttention(String fromProvince,
                         String fromCity,
                         String fromRegion,
                         String toProvince,
                         String toCity,
                         String toRegion) throws BusinessException;


}
