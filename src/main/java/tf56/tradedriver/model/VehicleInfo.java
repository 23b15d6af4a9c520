/*
 * Holds one list entry as twelve strings and can fill ten of them from a server JSON object whose
 * keys map onto fields with different names. parseGoodsSource leaves remark and status as they
 * were.
 */
package tf56.tradedriver.model;

import org.json.JSONObject;

/**
 * A goods source of the goods lists (id, route, goods, contact, time).
 */
public class VehicleInfo {

    private String plateNumber;
    private String vehicleType;
    private String vehicleLength;
    private String vehicleWeight;
    private String driverName;
    private String driverPhone;
    private String driverIdCard;
    private String contactPerson;
    private String contactPhone;
    private String companyName;
    private String remark;
    private String status;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverIdCard() {
        return driverIdCard;
    }

    public void setDriverIdCard(String driverIdCard) {
        this.driverIdCard = driverIdCard;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** Reads a goods source of the server's list into the same fields the list screens fill. */
    public void parseGoodsSource(JSONObject object) {
        // A null object returns at once and keeps every field's earlier value, whereas a non-null
        // one overwrites all ten mapped fields.
        if (object == null) {
            return;
        }
        // optString gives an empty string for a missing key, so absent values in a partial object
        // become "" rather than null or the previous value. For example, an object with only
        // goodssourceid set leaves vehicleType and the other eight mapped fields empty.
        plateNumber = object.optString("goodssourceid");
        // Route keys map onto vehicle-named fields: fromcity to vehicleType, fromregion to
        // vehicleLength, tocity to vehicleWeight and toregion to driverName, so those getters
        // return route text after parsing.
        vehicleType = object.optString("fromcity");
        // publishtime lands in driverIdCard and goodsinfo lands in driverPhone, so code that reads
        // parsed entries must use those getters to get the time and goods text.
        driverIdCard = object.optString("publishtime");
        vehicleLength = object.optString("fromregion");
        driverPhone = object.optString("goodsinfo");
        contactPerson = object.optString("trademobilenumber");
        contactPhone = object.optString("tradetelephonenumber");
        vehicleWeight = object.optString("tocity");
        driverName = object.optString("toregion");
        companyName = object.optString("tradeaddress");
    }

}
