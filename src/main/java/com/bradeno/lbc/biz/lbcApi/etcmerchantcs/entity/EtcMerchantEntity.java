/*
 * Holds a merchant code that can only be read, plus a province code and name that can be read and
 * replaced, so a caller can relabel the province after the entity is built.
 */
package com.bradeno.lbc.biz.lbcApi.etcmerchantcs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * ETC 充值点（商户）
 */
public class EtcMerchantEntity extends BaseEntity {
    private String merchantCode;
    private String provinceCode;
    private String provinceName;

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
