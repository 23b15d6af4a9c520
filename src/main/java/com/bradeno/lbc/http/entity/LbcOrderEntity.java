/*
 * Carries one order's data between layers: amounts, order and payment numbers, party and merchant
 * identifiers, delivery details and a set of date fields. It also holds nested merchant bank
 * account, remittance, order extra and invoice objects, plus typed lists of goods details and
 * prepay orders. Every field has its own getter/setter pair that reads or writes it directly, with
 * no validation, copying or derived values. Money values are Strings, so callers must parse them
 * before any arithmetic. Dates appear both as DateEntity objects and as separate string fields,
 * and nothing here keeps them in step.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.MerchantBankAccountEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.RemitEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderEtcEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderGoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderInvoiceRecordEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderPreOrderEntity;
import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseEntity and implements Serializable; java.io serialization of an instance needs every
 * nested entity type and every list element type to be serializable too, because no field is
 * transient.
 */
public class LbcOrderEntity extends BaseEntity implements Serializable {
    /**
     * updatedate holds a DateEntity, while updatedatestr, updatedatestart and updatedateend hold
     * text; each is set on its own, so changing one leaves the others as they were.
     */
    private DateEntity updatedate;
    /**
     * notifyUrl and sign are plain strings with no checking here; the class neither builds nor
     * compares the sign value.
     */
    private String notifyUrl;
    private String buyerMessage;
    private String paytransdatestr;
    /**
     * paytransdate, paytransdatestr, paytransdatestart and paytransdateend are four independent
     * strings; the class derives none from another and enforces no start-before-end order.
     */
    private String paytransdateend;
    private String payorderno;
    /**
     * A nested object stored by reference: the getter hands back the same instance, so edits made
     * through it change this order's data, and null is returned when none was set.
     */
    private MerchantBankAccountEntity merchantBankAccount;
    private String merchantname;
    private String paytransdatestart;
    private String payway;
    private String couponcode;
    private String updatedateend;
    /**
     * inputdate and inputdatestr are separate fields; setting the DateEntity does not fill the
     * string form, or the reverse.
     */
    private DateEntity inputdate;
    /**
     * paymoney, ordermoney, favorablemoney, totalfavorablemoney and combomoney are all Strings;
     * nothing here parses them, so null, empty or non-numeric text passes through untouched and
     * callers must handle it before arithmetic.
     */
    private String paymoney;
    private String merchantpartyid;
    private String reservationtimestr;
    private String operatorid;
    private String paytransdate;
    private String totalfavorablemoney;
    /**
     * status and statusname are set separately, so updating status does not refresh statusname;
     * callers that change one must set the other to keep them consistent.
     */
    private String status;
    /**
     * A nested object, null until setOrderEtc is called; getOrderEtc returns the stored instance
     * itself.
     */
    private OrderEtcEntity orderEtc;
    private String inputdatestr;
    private String statusname;
    private String partyid;
    private String ordermoney;
    private String merchantaccountnumber;
    /**
     * couponcode and redpacketcode are separate strings, and neither is checked against the other
     * or against any discount amount.
     */
    private String redpacketcode;
    private String updatedatestart;
    private String sign;
    /**
     * paystartdate and paystartdatestr are independent strings; setting one leaves the other
     * unchanged.
     */
    private String paystartdate;
    private String orderno;
    private String source;
    private String telphone;
    private String partyname;
    private String paystartdatestr;
    private String favorablemoney;
    private String updatedatestr;
    private String merchantid;
    /**
     * Names OrderGoodsDetailEntity as the list's element class through BeanJsonUtils.ListItemType;
     * if the list's generic type changes, elementClass must change with it so the two stay in
     * agreement.
     */
    @BeanJsonUtils.ListItemType(elementClass = OrderGoodsDetailEntity.class)
    private List<OrderGoodsDetailEntity> orderDetailList;
    /**
     * lbcorderid, orderno, payorderno and outbusinessno are separate identifiers; the class keeps
     * no link between them and checks none for uniqueness.
     */
    private String lbcorderid;
    private String lbccomboid;
    private String comboname;
    private String ordertype;
    /**
     * invoiceRecord and isInvoice are independent: setting a record does not set the flag, and a
     * null record is accepted whatever isInvoice holds.
     */
    private OrderInvoiceRecordEntity invoiceRecord;
    private String combomoney;
    private String isInvoice;
    private String projectname;
    private String outbusinessno;
    private String remark;
    private String returnMsg;
    /**
     * deliveryType, consignee, consigneeTel and consigneeAddress are stored as given, with no
     * format check on the phone or address text and no rule tying them to the delivery type.
     */
    private String deliveryType;
    private String consignee;
    private String consigneeTel;
    private String consigneeAddress;
    /**
     * Follows the same pattern as orderDetailList: the annotation's elementClass must match the
     * list's declared element type.
     */
    @BeanJsonUtils.ListItemType(elementClass = OrderPreOrderEntity.class)
    private List<OrderPreOrderEntity> prePayOrderList;
    /**
     * A nested RemitEntity; like merchantBankAccount, it is shared by reference through its getter
     * and setter rather than copied.
     */
    private RemitEntity remit;

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this order; null is returned when no list was set.
     */
    public List<OrderGoodsDetailEntity> getOrderDetailList() {
        return orderDetailList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this order too.
     */
    public void setOrderDetailList(List<OrderGoodsDetailEntity> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getFavorablemoney() {
        return favorablemoney;
    }

    public void setFavorablemoney(String favorablemoney) {
        this.favorablemoney = favorablemoney;
    }

    public DateEntity getInputdate() {
        return inputdate;
    }

    public void setInputdate(DateEntity inputdate) {
        this.inputdate = inputdate;
    }

    public String getInputdatestr() {
        return inputdatestr;
    }

    public void setInputdatestr(String inputdatestr) {
        this.inputdatestr = inputdatestr;
    }

    public String getLbcorderid() {
        return lbcorderid;
    }

    public void setLbcorderid(String lbcorderid) {
        this.lbcorderid = lbcorderid;
    }

    public String getMerchantaccountnumber() {
        return merchantaccountnumber;
    }

    public void setMerchantaccountnumber(String merchantaccountnumber) {
        this.merchantaccountnumber = merchantaccountnumber;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getMerchantpartyid() {
        return merchantpartyid;
    }

    public void setMerchantpartyid(String merchantpartyid) {
        this.merchantpartyid = merchantpartyid;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public String getOrdermoney() {
        return ordermoney;
    }

    public void setOrdermoney(String ordermoney) {
        this.ordermoney = ordermoney;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOutbusinessno() {
        return outbusinessno;
    }

    public void setOutbusinessno(String outbusinessno) {
        this.outbusinessno = outbusinessno;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getPayorderno() {
        return payorderno;
    }

    public void setPayorderno(String payorderno) {
        this.payorderno = payorderno;
    }

    public String getPaystartdate() {
        return paystartdate;
    }

    public void setPaystartdate(String paystartdate) {
        this.paystartdate = paystartdate;
    }

    public String getPaystartdatestr() {
        return paystartdatestr;
    }

    public void setPaystartdatestr(String paystartdatestr) {
        this.paystartdatestr = paystartdatestr;
    }

    public String getPaytransdate() {
        return paytransdate;
    }

    public void setPaytransdate(String paytransdate) {
        this.paytransdate = paytransdate;
    }

    public String getPaytransdateend() {
        return paytransdateend;
    }

    public void setPaytransdateend(String paytransdateend) {
        this.paytransdateend = paytransdateend;
    }

    public String getPaytransdatestart() {
        return paytransdatestart;
    }

    public void setPaytransdatestart(String paytransdatestart) {
        this.paytransdatestart = paytransdatestart;
    }

    public String getPaytransdatestr() {
        return paytransdatestr;
    }

    public void setPaytransdatestr(String paytransdatestr) {
        this.paytransdatestr = paytransdatestr;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalfavorablemoney() {
        return totalfavorablemoney;
    }

    public void setTotalfavorablemoney(String totalfavorablemoney) {
        this.totalfavorablemoney = totalfavorablemoney;
    }

    public DateEntity getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(DateEntity updatedate) {
        this.updatedate = updatedate;
    }

    public String getUpdatedateend() {
        return updatedateend;
    }

    public void setUpdatedateend(String updatedateend) {
        this.updatedateend = updatedateend;
    }

    public String getUpdatedatestart() {
        return updatedatestart;
    }

    public void setUpdatedatestart(String updatedatestart) {
        this.updatedatestart = updatedatestart;
    }

    public String getUpdatedatestr() {
        return updatedatestr;
    }

    public void setUpdatedatestr(String updatedatestr) {
        this.updatedatestr = updatedatestr;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getReservationtimestr() {
        return reservationtimestr;
    }

    public void setReservationtimestr(String reservationtimestr) {
        this.reservationtimestr = reservationtimestr;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getCombomoney() {
        return combomoney;
    }

    public void setCombomoney(String combomoney) {
        this.combomoney = combomoney;
    }

    public String getComboname() {
        return comboname;
    }

    public void setComboname(String comboname) {
        this.comboname = comboname;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getLbccomboid() {
        return lbccomboid;
    }

    public void setLbccomboid(String lbccomboid) {
        this.lbccomboid = lbccomboid;
    }

    public OrderEtcEntity getOrderEtc() {
        return orderEtc;
    }

    public void setOrderEtc(OrderEtcEntity orderEtc) {
        this.orderEtc = orderEtc;
    }

    public OrderInvoiceRecordEntity getInvoiceRecord() {
        return invoiceRecord;
    }

    public void setInvoiceRecord(OrderInvoiceRecordEntity invoiceRecord) {
        this.invoiceRecord = invoiceRecord;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    /**
     * Hands back the stored list, so edits made through it alter this order's prepay orders; the
     * result is null when nothing was set.
     */
    public List<OrderPreOrderEntity> getPrePayOrderList() {
        return prePayOrderList;
    }

    /**
     * Stores the given list reference without copying, so the caller and this order share the same
     * list.
     */
    public void setPrePayOrderList(List<OrderPreOrderEntity> prePayOrderList) {
        this.prePayOrderList = prePayOrderList;
    }

    public MerchantBankAccountEntity getMerchantBankAccount() {
        return merchantBankAccount;
    }

    public void setMerchantBankAccount(MerchantBankAccountEntity merchantBankAccount) {
        this.merchantBankAccount = merchantBankAccount;
    }

    public RemitEntity getRemit() {
        return remit;
    }

    public void setRemit(RemitEntity remit) {
        this.remit = remit;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    /**
     * Stored as plain text with no link to status or statusname; setting it changes no other
     * field.
     */
    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
