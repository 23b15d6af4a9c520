package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * The follow relation between the driver and a party.
 */
public class RelationshipBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String relationshipid;
    private String remark;

    public String getRelationshipid() {
        return relationshipid;
    }

    public String getRemark() {
        return remark;
    }

}
