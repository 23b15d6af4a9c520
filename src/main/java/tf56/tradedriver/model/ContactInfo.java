/*
 * Holds one contact as four independent strings; setters store whatever they get, including null
 * or empty text, and getters return it unchanged.
 */
package tf56.tradedriver.model;

/**
 * A contact of the contact list (name, phone, address, remark).
 */
public class ContactInfo {

    private String name;
    /**
     * The phone number is kept as text, so leading zeros or a plus sign survive exactly as given.
     */
    private String phone;
    private String address;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
