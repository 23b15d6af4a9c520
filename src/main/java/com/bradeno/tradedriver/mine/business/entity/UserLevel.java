package com.bradeno.tradedriver.mine.business.entity;

import java.io.Serializable;

/**
 * The member level of a party (V1 to V5), the data of partyLevelByPartyIdAndRole.
 */
public class UserLevel implements Serializable {

    private String level;

    public String getLevel() {
        return level;
    }
}
