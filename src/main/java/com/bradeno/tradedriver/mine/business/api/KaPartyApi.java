/*
 * Declares two calls without arguments: one returns a KaPartyEntity, the other the account status
 * as a BaseMsg.
 */
package com.bradeno.tradedriver.mine.business.api;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.mine.business.entity.KaPartyEntity;

public interface KaPartyApi {

    KaPartyEntity getKaParty()throws BusinessException;
    BaseMsg getAccountStatus()throws BusinessException;
}
