package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BusinessException;

/**
 * The party avatar and trade evaluation calls of the rating screen.
 */
public interface ConfigStore {

    /**
     * The url of the party's real-person avatar.
     */
    String getPartyAvatarUrl(String partyid) throws BusinessException;

    /**
     * Saves the driver's rating (score and comment) of a trade's other party.
     */
    void submitEvaluation(String evaluate, String comment, String tradeid, String topartyid, String reserved,
                          String fromaddress, String toaddress, String topartyname, String longitude,
                          String latitude) throws BusinessException;
}
