/*
 * Read-only bean holding the previous invoice's title, record type and the consignee's name,
 * mobile number and address. All five fields are Strings with getters and no setters, and each
 * stays null until it is filled.
 */
package com.bradeno.lbc.biz.etc.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 上次开票的信息
 */
public class EtcBillInfoEntity extends BaseEntity {
    private String invoiceHead;
    private String invoiceRecordType;
    private String consigneeName;
    private String consigneeMobileNo;
    private String consigneeAddress;

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public String getInvoiceRecordType() {
        return invoiceRecordType;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneeMobileNo() {
        return consigneeMobileNo;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }
}
