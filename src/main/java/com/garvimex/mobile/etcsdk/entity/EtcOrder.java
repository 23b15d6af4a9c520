package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A recharge order of an ETC card as the host app hands it to the SDK (order number, amount, card,
 * plate, the host's signature and the URL the result is reported to).
 */
public class EtcOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String serialNo;
    private final String amount;
    private final String etcCardNo;
    private final String plateNum;
    private final String sign;
    private final String notifyUrl;

    public EtcOrder(String serialNo, String amount, String etcCardNo, String plateNum, String sign, String notifyUrl) {
        this.serialNo = serialNo;
        this.amount = amount;
        this.etcCardNo = etcCardNo;
        this.plateNum = plateNum;
        this.sign = sign;
        this.notifyUrl = notifyUrl;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getEtcCardNo() {
        return etcCardNo;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getSign() {
        return sign;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    /** the order as the query of the recharge page's URL */
    @Override
    public String toString() {
        return "serialNo=" + encode(serialNo) + "&amount=" + encode(amount) + "&etcCardNo=" + encode(etcCardNo)
                + "&plateNum=" + encode(plateNum) + "&notifyUrl=" + encode(notifyUrl) + "&sign=" + encode(sign);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
