/*
 * Holds one record as fourteen strings and one int. Two accessors share fields with others: getId
 * reads status as getStatus does, and getContent reads startDistrict as getStartDistrict does, so
 * one setter changes what both getters return.
 */
package tf56.tradedriver.model;

/**
 * A stored message (table Record); DbAdapter.insertRecord lists which column each field holds.
 */
public class TransportOrder {

    private String orderId;
    private String orderNo;
    private String goodsName;
    private String goodsWeight;
    private String goodsVolume;
    /**
     * Start and end locations are split into province, city and district strings, with no check
     * that they match each other or are filled.
     */
    private String startProvince;
    private String startCity;
    private String startDistrict;
    private String endProvince;
    private String endCity;
    private String endDistrict;
    /**
     * Ship and receive times are unparsed text, so no ordering between them is enforced.
     */
    private String shipTime;
    private String receiveTime;
    private String remark;
    /**
     * status is a primitive int that starts at 0, so an unset record reports 0 from both getStatus
     * and getId.
     */
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /** The record's read status (column status) as the readers store it. */
    public String getGoodsWeight() {
        // Returns the stored string unchanged; nothing converts it, so whatever was passed to
        // setGoodsWeight comes back as is.
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getStartProvince() {
        return startProvince;
    }

    public void setStartProvince(String startProvince) {
        this.startProvince = startProvince;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartDistrict() {
        return startDistrict;
    }

    public void setStartDistrict(String startDistrict) {
        this.startDistrict = startDistrict;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getEndDistrict() {
        return endDistrict;
    }

    public void setEndDistrict(String endDistrict) {
        this.endDistrict = endDistrict;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The record id (rid); the readers keep it in status. */
    public int getId() {
        // Same field as getStatus: after setStatus(42), getId() and getStatus() both return 42, so
        // storing any other value in status changes the id too.
        return status;
    }

    /** The message content (column content). */
    public String getContent() {
        // Returns startDistrict, so content is written with setStartDistrict, and a later
        // setStartDistrict call replaces it.
        return startDistrict;
    }

}
