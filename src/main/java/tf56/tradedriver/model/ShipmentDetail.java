/*
 * Holds one shipment record as twelve free-form strings covering the waybill, goods, timing, route
 * and user. Every setter stores its argument unchanged and every getter returns it, so nothing is
 * parsed, validated or defaulted, and each field is null until set.
 */
package tf56.tradedriver.model;

/**
 * A line the driver searched (tables Line/OftenLine: partid, from/to province and city, date) or a goods record of the goods list.
 */
public class ShipmentDetail {

    /**
     * The waybill number is text, not a number, so leading zeros are kept as given.
     */
    private String waybillNo;
    private String remark;
    private String goodsName;
    private String goodsWeight;
    private String goodsType;
    /**
     * Load and unload times are plain strings; nothing checks their format or that loading comes
     * before unloading.
     */
    private String loadTime;
    private String unloadTime;
    /**
     * Origin and destination are stored as given, with no check that they differ or are filled.
     */
    private String origin;
    private String destination;
    /**
     * goodsDetailName is separate from goodsName; setting one leaves the other unchanged.
     */
    private String goodsDetailName;
    private String time;
    /**
     * The user is a plain string; nothing links it to an account object.
     */
    private String user;

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getGoodsDetailName() {
        return goodsDetailName;
    }

    public void setGoodsDetailName(String goodsDetailName) {
        this.goodsDetailName = goodsDetailName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

}
