/*
 * Read-only bean holding a single String, the combo name.
 */
package com.bradeno.lbc.biz.lbcApi.merchantcs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 商户的保养套餐
 */
public class MerchantComboEntity extends BaseEntity {
    private String comboName;

    public String getComboName() {
        return comboName;
    }
}
