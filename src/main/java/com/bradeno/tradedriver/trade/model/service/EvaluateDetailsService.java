/*
 * Declares one lookup that returns the evaluation details for a trade id and may throw
 * BusinessException.
 */
package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.EvaluateDetailsActivityInfo;

/**
 * 评论详情接口
 */
public interface EvaluateDetailsService {

    EvaluateDetailsActivityInfo getEvaluateDetails(String tradeId) throws BusinessException;
}
