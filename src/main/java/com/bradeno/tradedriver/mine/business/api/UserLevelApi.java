/*
 * Declares one call that returns a UserLevel for a type string, or throws BusinessException.
 */
package com.bradeno.tradedriver.mine.business.api;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.mine.business.entity.UserLevel;

/**
 * 
 * <pre>
 * 用户信息相关接口
 * </pre>
 */

public interface UserLevelApi {

    UserLevel getUserLevel(String type) throws BusinessException;
    
}
