/*
 * Serializable record of one vehicle tied to a party. Each String field has a plain getter and
 * setter with no validation or conversion.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * All fields are Strings, so default Java serialization writes the whole object; renaming a field
 * breaks reading copies serialized before the rename.
 */
public class CarInfoEntity implements Serializable {
    /**
     * Stored as received; nothing in the class reads or interprets its value.
     */
    private String iscomplete;
    //核定载质量
    private String cardragmass;
    //车辆结构类型
    private String carstruct;
    //车长
    private String carlength;
    //车牌号
    private String carplatenumber;
    /**
     * OperatorInfoEntity also has a partyid field, but the two beans share no type, so the values
     * match only if calling code copies them.
     */
    private String partyid;

    public String getIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(String iscomplete) {
        this.iscomplete = iscomplete;
    }

    public String getCardragmass() {
        return cardragmass;
    }

    public void setCardragmass(String cardragmass) {
        this.cardragmass = cardragmass;
    }

    public String getCarstruct() {
        return carstruct;
    }

    public void setCarstruct(String carstruct) {
        this.carstruct = carstruct;
    }

    public String getCarlength() {
        return carlength;
    }

    public void setCarlength(String carlength) {
        this.carlength = carlength;
    }

    public String getCarplatenumber() {
        return carplatenumber;
    }

    public void setCarplatenumber(String carplatenumber) {
        this.carplatenumber = carplatenumber;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }
}
