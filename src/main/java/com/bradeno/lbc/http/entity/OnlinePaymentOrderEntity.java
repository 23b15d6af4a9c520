/*
 * Carries one order and its payment as private fields behind plain get/set pairs: identifiers,
 * amounts, merchant and member details, status, dates, an extension object, and lists of goods
 * lines and pre-pay orders. Each getter returns its field unchanged and each setter assigns only
 * its own field. Nothing is validated, defaulted or derived, so an unset field reads as null.
 * Amounts, codes and flags are held as text. Several dates appear both as a DateEntity and as
 * separate string forms or start/end string bounds, and no code here keeps these in step. The two
 * list fields carry BeanJsonUtils annotations naming their entry classes.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderExtendfieldEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderGoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderPreOrderEntity;
import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单实体
 *
 */
public class OnlinePaymentOrderEntity extends BaseEntity implements Serializable {
    private String orderno; // 订单号
    private String lbcorderid; //本地生活订单id
    private String outbusinessno; // 外部业务系统编号
    /**
     * The amount is held as text, so no arithmetic or scale is enforced here. Callers that add or
     * compare amounts must parse it and handle null or non-numeric values themselves.
     */
    private String paymoney; //本次支付金额
    private String favorablemoney; //此单的优惠金额
    /**
     * Set independently of paytransdatestr, so writing one does not change the other. Code that
     * fills one form must fill the other if readers rely on both.
     */
    private DateEntity paytransdate; // 支付成功日期
    private DateEntity updatedate; // 更新时间
    private String redpacketcode; // 红包code
    private String couponcode; // 优惠券code
    /**
     * Together with paytransdateend, bounds a payment-date range as plain text. The class checks
     * neither the format nor that the start comes before the end.
     */
    private String paytransdatestart; // 支付成功开始
    private String paytransdateend; // 支付成功结束
    private String paytransdatestr; // 支付成功日期字符串格式
    private String updatedateend; //更新时间结束
    private String payway; // 支付方式
    private String remark; // 备注
    private String payorderno; //交易流水号

    /**
     * Not computed from favorablemoney or any other field; whatever total the caller supplies is
     * returned as is.
     */
    private String totalfavorablemoney; //优惠总金额
    private String merchantaccountnumber; //本地生活商家钱包编号
    private DateEntity inputdate; // 订单创建时间
    private String partyid; // 用户id
    /**
     * Like the other money fields, this is a string. No relation to paymoney or favorablemoney is
     * enforced here.
     */
    private String ordermoney; //订单金额
    private String source; // 来源
    private String merchantid; // 本地生活商家id
    private String merchantname; // 本地生活商家名称
    /**
     * statusname is a separate field that is not looked up from status. Changing status alone
     * leaves the old name in place.
     */
    private String status; // 订单状态
    private String ordertype; //本地生活订单类型
    private String statusname; // 订单状态名称
    private String updatedatestr; // 更新时间字符串格式
    private String operatorid; // 操作人
    private String inputdatestr; // 下单时间字符串格式
    private String merchantpartyid; //商家账户id
    private String partyname; // 会员名称
    private String paystartdatestr; // 支付时间
    private DateEntity paystartdate; // 支付时间
    private String reservationtimestr; //预约时间
    /**
     * The setter stores the caller's object reference, so later changes to that object show
     * through getExtendfield.
     */
    private OrderExtendfieldEntity extendfield; //扩展字段
    /**
     * A plain text slot with no tie to the other fields; only getReturnMsg and setReturnMsg read
     * or write it.
     */
    private String returnMsg;

    /**
     * Names OrderGoodsDetailEntity as the entry class for BeanJsonUtils. If the list's type
     * argument changes, elementClass must change with it so the two agree.
     */
    @BeanJsonUtils.ListElementType(elementClass = OrderGoodsDetailEntity.class)
    private List<OrderGoodsDetailEntity> orderDetailList; // 订单商品明细集合

    /**
     * Same pairing for the pre-pay orders: elementClass must match the list's type argument,
     * OrderPreOrderEntity.
     */
    @BeanJsonUtils.ListElementType(elementClass = OrderPreOrderEntity.class)
    private List<OrderPreOrderEntity> prePayOrderList; // 预支单集合

    public String getPayorderno() {
        return payorderno;
    }

    public void setPayorderno(String payorderno) {
        this.payorderno = payorderno;
    }

    public String getInputdatestr() {
        return inputdatestr;
    }

    public void setInputdatestr(String inputdatestr) {
        this.inputdatestr = inputdatestr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getLbcorderid() {
        return lbcorderid;
    }

    public void setLbcorderid(String lbcorderid) {
        this.lbcorderid = lbcorderid;
    }

    public DateEntity getPaytransdate() {
        return paytransdate;
    }

    public void setPaytransdate(DateEntity paytransdate) {
        this.paytransdate = paytransdate;
    }

    public String getTotalfavorablemoney() {
        return totalfavorablemoney;
    }

    public void setTotalfavorablemoney(String totalfavorablemoney) {
        this.totalfavorablemoney = totalfavorablemoney;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getPaytransdatestr() {
        return paytransdatestr;
    }

    public void setPaytransdatestr(String paytransdatestr) {
        this.paytransdatestr = paytransdatestr;
    }

    public String getPaystartdatestr() {
        return paystartdatestr;
    }

    public void setPaystartdatestr(String paystartdatestr) {
        this.paystartdatestr = paystartdatestr;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getMerchantaccountnumber() {
        return merchantaccountnumber;
    }

    public void setMerchantaccountnumber(String merchantaccountnumber) {
        this.merchantaccountnumber = merchantaccountnumber;
    }

    public String getMerchantpartyid() {
        return merchantpartyid;
    }

    public void setMerchantpartyid(String merchantpartyid) {
        this.merchantpartyid = merchantpartyid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public DateEntity getInputdate() {
        return inputdate;
    }

    public void setInputdate(DateEntity inputdate) {
        this.inputdate = inputdate;
    }

    public String getUpdatedatestr() {
        return updatedatestr;
    }

    public void setUpdatedatestr(String updatedatestr) {
        this.updatedatestr = updatedatestr;
    }

    public String getUpdatedatestart() {
        return updatedatestart;
    }

    public void setUpdatedatestart(String updatedatestart) {
        this.updatedatestart = updatedatestart;
    }

    /**
     * Declared after its accessors, which Java allows for instance fields. It pairs with
     * updatedateend as a text range on the update time, separate from the DateEntity in
     * updatedate.
     */
    private String updatedatestart; //更新时间开始

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public String getOutbusinessno() {
        return outbusinessno;
    }

    public void setOutbusinessno(String outbusinessno) {
        this.outbusinessno = outbusinessno;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getPaytransdateend() {
        return paytransdateend;
    }

    public void setPaytransdateend(String paytransdateend) {
        this.paytransdateend = paytransdateend;
    }

    public String getUpdatedateend() {
        return updatedateend;
    }

    public void setUpdatedateend(String updatedateend) {
        this.updatedateend = updatedateend;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRedpacketcode() {
        return redpacketcode;
    }

    public void setRedpacketcode(String redpacketcode) {
        this.redpacketcode = redpacketcode;
    }

    public String getPaytransdatestart() {
        return paytransdatestart;
    }

    public void setPaytransdatestart(String paytransdatestart) {
        this.paytransdatestart = paytransdatestart;
    }

    public DateEntity getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(DateEntity updatedate) {
        this.updatedate = updatedate;
    }

    public String getOrdermoney() {
        return ordermoney;
    }

    public void setOrdermoney(String ordermoney) {
        this.ordermoney = ordermoney;
    }

    public DateEntity getPaystartdate() {
        return paystartdate;
    }

    public void setPaystartdate(DateEntity paystartdate) {
        this.paystartdate = paystartdate;
    }

    public String getFavorablemoney() {
        return favorablemoney;
    }

    public void setFavorablemoney(String favorablemoney) {
        this.favorablemoney = favorablemoney;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getReservationtimestr() {
        return reservationtimestr;
    }

    public void setReservationtimestr(String reservationtimestr) {
        this.reservationtimestr = reservationtimestr;
    }

    public List<OrderGoodsDetailEntity> getOrderDetailList() {
        return orderDetailList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so adding to or clearing that list
     * afterwards changes what getOrderDetailList returns. Passing null leaves the field null.
     */
    public void setOrderDetailList(List<OrderGoodsDetailEntity> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public OrderExtendfieldEntity getExtendfield() {
        return extendfield;
    }

    public void setExtendfield(OrderExtendfieldEntity extendfield) {
        this.extendfield = extendfield;
    }

    public List<OrderPreOrderEntity> getPrePayOrderList() {
        return prePayOrderList;
    }

    /**
     * Shares the list the same way as setOrderDetailList: the list object passed in becomes this
     * order's pre-pay list.
     */
    public void setPrePayOrderList(List<OrderPreOrderEntity> prePayOrderList) {
        this.prePayOrderList = prePayOrderList;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }


}
