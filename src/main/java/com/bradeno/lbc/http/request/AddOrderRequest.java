/*
 * Builds the request that adds an order. The constructor captures the order and merchant values,
 * and getHeaders puts all of them, plus app-wide values read from ApiConfig, into one map.
 * getParams returns null, so the order data travels only in that header map. getMethod supplies
 * the endpoint path, and getUrl supplies the POST method constant inherited from RequestConfig.
 */
package com.bradeno.lbc.http.request;

import android.content.Context;

import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加一个订单请求类
 */

public class AddOrderRequest extends RequestConfig {

    private String orderNo;
    private String couponCode;
    private String redPacketCode;
    private String merchantId;
    private String orderMoney;
    private String payMoney;
    private String merchantCode;
    private String merchantName;
    private String merchantPartyId;
    private String merchantAccountNumber;
    private String inviteCode;
    private String fcode;

    /**
     * The argument order differs from the field order: couponCode, redPacketCode, inviteCode and
     * fcode come last, after the merchant values. Since every argument is a String, passing them
     * in the wrong place still compiles.
     */
    public AddOrderRequest(String orderNo, String merchantId, String orderMoney, String payMoney, String merchantCode,
                           String merchantName, String merchantPartyId, String merchantAccountNumber, String couponCode, String redPacketCode, String inviteCode, String fcode) {
        this.orderNo=orderNo;
        this.couponCode=couponCode;
        this.redPacketCode=redPacketCode;
        this.merchantId=merchantId;
        this.orderMoney=orderMoney;
        this.payMoney=payMoney;
        this.merchantCode=merchantCode;
        this.merchantName = merchantName;
        this.merchantPartyId = merchantPartyId;
        this.merchantAccountNumber = merchantAccountNumber;
        this.inviteCode=inviteCode;
        this.fcode=fcode;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // payway and ordertype are fixed at "0" for every order built here, whatever the
        // constructor arguments are.
        headers.put("payway", "0");
        headers.put("ordertype", "0");
        headers.put("source", ApiConfig.getAppType());
        // HashMap accepts null values, so any constructor argument that was null becomes an entry
        // with a null value.
        headers.put("merchantid", merchantId);
        headers.put("ordermoney", orderMoney);
        headers.put("paymoney", payMoney);
        headers.put("merchantcode", merchantCode);
        headers.put("merchantname", merchantName);
        headers.put("merchantpartyid", merchantPartyId);
        headers.put("merchantaccountnumber", merchantAccountNumber);
        headers.put("couponcode", couponCode);
        headers.put("redpacketcode", redPacketCode);
        headers.put("orderno", orderNo);
        headers.put("inviteCode", inviteCode);
        headers.put("fcode", this.fcode);
        // The common entries are added last, into the same map that already holds the
        // request-specific ones.
        ApiConfig.addCommonParams(context,headers);
        return headers;
    }

    @Override
    public String getMethod() {
        return "lbcApi/lbcordercs/addOrder30";
    }

    @Override
    public String[] getFilePaths() {
        // Returns an empty array, not null, so the request uploads no files.
        return new String[0];
    }

    @Override
    public String getUrl() {
        return METHOD_POST;
    }

    @Override
    public String getTag() {
        return null;
    }
}
