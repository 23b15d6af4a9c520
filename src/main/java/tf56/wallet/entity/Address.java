package tf56.wallet.entity;

import java.io.Serializable;

/**
 * A region of the address table (tb_address): its name, code and the code of the region it
 * belongs to ("0" for a province).
 */
public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    public String addressCode;
    public String addressName;
    public String addressBelongCode;

    public Address() {
    }

    public Address(String addressCode, String addressName, String addressBelongCode) {
        this.addressCode = addressCode;
        this.addressName = addressName;
        this.addressBelongCode = addressBelongCode;
    }
}
