/*
 * Serializable record of a single card top-up, mapped field by field to columns through the same
 * annotation-based database helper. Amounts, balances and times are kept as strings, and the
 * status is an int. The long constructor fills every field except the auto-increment key. toString
 * prints every field except that key and the terminal type.
 */
package com.garvimex.mobile.etcsdk.entity;

import com.rabit.util.db.annotation.Column;
import com.rabit.util.db.annotation.Id;
import com.rabit.util.db.annotation.Transient;

import java.io.Serializable;

public class ObjEtcRecord implements Serializable {

    @Transient
    private static final long serialVersionUID = -7860537373220945691L;

    /**
     * Both constructors leave this at 0. A real value only arrives through setAuto or a mapper.
     */
    @Id(autoIncrement = true)
    int auto;
    @Column(name = "loadNo")
    private String loadNo; //订单编号
    @Column(name = "etcCode")
    private String etcCode; //etc卡号
    @Column(name = "terminalNo")
    private String terminalNo; //充值设备
    /**
     * Like the balances below, this is a string, so this class does no arithmetic, parsing or
     * rounding on money values.
     */
    @Column(name = "loadAmount")
    private String loadAmount;  //充值金额
    @Column(name = "balanceBeforeLoad")
    private String balanceBeforeLoad; //充值前余额
    @Column(name = "balance")
    private String balance; //充值后余额
    /**
     * This is a bare int with no constants defined here. It is 0 when built with the no-arg
     * constructor.
     */
    @Column(name = "status")
    private int status;  //充值状态
    @Column(name = "loadTime")
    private String loadTime;  //充值时间
    @Column(name = "appKey")
    private String appKey;  //订单appKey
    @Column(name = "userId")
    private String userId;  //客户id
    @Column(name = "failReason")
    private String failReason;  //失败原因
    @Column(name = "terminalType")
    private String terminalType;//充值方式

    /**
     * Every string starts null, and status and auto start at 0.
     */
    public ObjEtcRecord() {
        super();
    }

    public String getTerminalType() {
        return terminalType;
    }

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    /**
     * Static accessor for the serialization constant. It reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public void setLoadNo(String loadNo) {
        this.loadNo = loadNo;
    }

    public void setEtcCode(String etcCode) {
        this.etcCode = etcCode;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public void setLoadAmount(String loadAmount) {
        this.loadAmount = loadAmount;
    }

    public void setBalanceBeforeLoad(String balanceBeforeLoad) {
        this.balanceBeforeLoad = balanceBeforeLoad;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * terminalType is the third parameter, ahead of terminalNo, but it is assigned last. Swapping
     * those two string arguments at a call site would still compile and silently store them in the
     * wrong fields.
     */
    public ObjEtcRecord(String loadNo, String etcCode, String terminalType,
                        String terminalNo, String loadAmount,
                        String balanceBeforeLoad, String balance, int status,
                        String loadTime, String appKey, String userId,
                        String failReason) {
        super();
        this.loadNo = loadNo;
        this.etcCode = etcCode;
        this.terminalNo = terminalNo;
        this.loadAmount = loadAmount;
        this.balanceBeforeLoad = balanceBeforeLoad;
        this.balance = balance;
        // status is the only int parameter, so it cannot be confused with the surrounding strings.
        this.status = status;
        this.loadTime = loadTime;
        this.appKey = appKey;
        this.userId = userId;
        this.failReason = failReason;
        this.terminalType = terminalType;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getLoadNo() {
        return loadNo;
    }

    public String getEtcCode() {
        return etcCode;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getLoadAmount() {
        return loadAmount;
    }

    public String getBalanceBeforeLoad() {
        return balanceBeforeLoad;
    }

    public String getBalance() {
        return balance;
    }

    public int getStatus() {
        return status;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The output omits auto and terminalType and ends with failReason. Unset fields print as null.
     */
    @Override
    public String toString() {
        return "ObjEtcRecord [loadNo=" + loadNo + ", etcCode=" + etcCode
                + ", terminalNo=" + terminalNo + ", loadAmount=" + loadAmount
                + ", balanceBeforeLoad=" + balanceBeforeLoad + ", balance="
                + balance + ", status=" + status + ", loadTime=" + loadTime
                + ", appKey=" + appKey + ", userId=" + userId + ", failReason="
                + failReason + "]";
    }


}
