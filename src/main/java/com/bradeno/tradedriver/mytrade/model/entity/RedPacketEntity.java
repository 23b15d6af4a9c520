/*
 * Holds one red packet record as seven strings with plain accessors. The class enforces nothing:
 * the validity dates stay unparsed text, and available holds whatever string was set rather than a
 * boolean.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

public class RedPacketEntity implements Serializable {

    private String amount;//红包面额
    private String redpacketcode;//红包代码
    private String remark;//红包描述
    private String invaliddatestr;//失效日期
    private String validdatestr;//生效日期


    private String limitmsg; //限制描述
    private String available;//红包状态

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

    /**
     * Returns the stored text unchanged; to test expiry, a caller must first parse this value and
     * validdatestr into dates.
     */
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
}
