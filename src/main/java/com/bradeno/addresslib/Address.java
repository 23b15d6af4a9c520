package com.bradeno.addresslib;

/**
 * A region of the address library: its code, name and the code of the region it belongs to ("0"
 * for a province).
 */
public class Address implements java.io.Serializable {

    private final String addressCode;
    private final String addressName;
    private final String addressBelongCode;
    String addressHelpName;

    public Address(String addressCode, String addressName, String addressBelongCode) {
        this.addressCode = addressCode;
        this.addressName = addressName;
        this.addressBelongCode = addressBelongCode;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressBelongCode() {
        return addressBelongCode;
    }

    /**
     * The full name from the province down, joined with "-", e.g. "浙江-杭州".
     */
    public String getAddressHelpName() {
        return addressHelpName;
    }
}
