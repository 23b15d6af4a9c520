/*
 * Declares one boolean validity check for a party id.
 */
package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BusinessException;

/**
 * 认证接口
 */
public interface ValidationService {

   boolean checkValid(String partyId)throws BusinessException;

}
