package com.bradeno.tradedriver.mine.business.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 * Answer of KaPartyApi.getKaParty (the key-account party query); callers read only the common
 * result fields of BaseMsg.
 */
public class KaPartyEntity extends BaseMsg implements Serializable {
}
