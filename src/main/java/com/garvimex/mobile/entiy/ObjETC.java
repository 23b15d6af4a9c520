package com.garvimex.mobile.entiy;

/**
 * An ETC card as the card query answers it: card code, plate number and holder's name.
 */
public class ObjETC {

    private String etcCode;
    private String plateNum;
    private String name;

    public ObjETC(String etcCode, String plateNum, String name) {
        this.etcCode = etcCode;
        this.plateNum = plateNum;
        this.name = name;
    }

    public String getetcCode() {
        return etcCode;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getName() {
        return name;
    }
}
