/*
 * Holds the read-only bank name, bankNo and payee name as Strings. Keeping bankNo as a String
 * preserves its leading zeros and full length.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 商户收款账户
 */
public class MerchantBankAccountEntity extends BaseEntity {
    private String bankName;
    private String bankNo;
    private String payeeName;

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getPayeeName() {
        return payeeName;
    }
}
