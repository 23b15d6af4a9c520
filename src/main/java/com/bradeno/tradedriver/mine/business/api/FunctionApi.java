/*
 * Declares three function lookups, keyed by a user type, group or role string. Each returns a
 * BaseMsg or throws BusinessException.
 */
package com.bradeno.tradedriver.mine.business.api;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;

/**
 * 
 * <pre>
 * 功能相关接口
 * </pre>
 */

public interface FunctionApi {

    BaseMsg fetchFunctionsByUser(String userType) throws BusinessException;
    
    BaseMsg fetchFunctionsByGroup(String group) throws BusinessException;
    
    BaseMsg fetchFunctionsByRole(String type) throws BusinessException;
}
