/*
 * Describes one red packet as strings behind plain get/set pairs that neither validate nor derive
 * anything: amount, code, description, validity dates, discount flag, limit note, availability and
 * type.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 红包实体
 *
 */
public class RedPacketEntity extends BaseEntity implements Serializable {
    /**
     * The amount is text, so callers parse it before any arithmetic and must handle null.
     */
    private String amount; //金额
    private String redpacketcode; //  红包code
    private String remark; //  描述
    /**
     * Both validity dates are preformatted strings. The class compares them neither with each
     * other nor with the current time.
     */
    private String invaliddatestr; //  失效日期
    private String validdatestr; //  生效日期
    private String discount; // 折扣标识
    private String limitmsg; // 红包使用限制描述说明
    /**
     * A string flag rather than a boolean, so callers compare its text; null means it was never
     * set.
     */
    private String available; // 是否可以使用
    private String type; // 红包类型

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRedpacketcode() {
        return redpacketcode;
    }

    public void setRedpacketcode(String redpacketcode) {
        this.redpacketcode = redpacketcode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInvaliddatestr() {
        return invaliddatestr;
    }

    public void setInvaliddatestr(String invaliddatestr) {
        this.invaliddatestr = invaliddatestr;
    }

    public String getValiddatestr() {
        return validdatestr;
    }

    public void setValiddatestr(String validdatestr) {
        this.validdatestr = validdatestr;
    }

    public String getLimitmsg() {
        return limitmsg;
    }

    public void setLimitmsg(String limitmsg) {
        this.limitmsg = limitmsg;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
