/*
 * Declares one check that takes a string parameter and a ResultHandler, returns a boolean and may
 * throw BusinessException.
 */
package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/*
 * 授权状态接口
 */
public interface AuthorizationCheck {

    boolean checkWithCallback(String param, ResultHandler callback) throws BusinessException;
}
