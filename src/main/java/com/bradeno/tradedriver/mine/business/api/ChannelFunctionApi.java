/*
 * Declares the one call that fetches the channel function list, or throws BusinessException on
 * failure.
 */
package com.bradeno.tradedriver.mine.business.api;

import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.mine.business.entity.ChannelFunctionList;

public interface ChannelFunctionApi {

    /**
     * @return 频道功能列表
     */
    ChannelFunctionList getChannelFunctions() throws BusinessException;
    
}
