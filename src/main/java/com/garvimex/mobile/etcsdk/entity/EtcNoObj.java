/*
 * Serializable row mapped by an annotation-based database helper, holding an auto-increment key
 * plus card-number and name columns. Only uid carries no column annotation.
 */
package com.garvimex.mobile.etcsdk.entity;

import com.rabit.util.db.annotation.Column;
import com.rabit.util.db.annotation.Id;
import com.rabit.util.db.annotation.Transient;

import java.io.Serializable;

public class EtcNoObj implements Serializable {
    @Transient
    private static final long serialVersionUID = 8716221952005171649L;

    /**
     * The generated key. Neither constructor sets it, so it stays 0 until a value comes from
     * storage or from setAuto.
     */
    @Id(autoIncrement = true)
    int auto;
    @Column(name = "etcno")
    String etcNo;
    @Column(name = "etccardno")
    String etcCardNo;
    @Column(name = "name")
    String name;
    String uid;

    /**
     * Leaves every string null and auto at 0.
     */
    public EtcNoObj() {
    }

    public EtcNoObj(String etcNo, String etcCardNo, String name,
                    String uid) {
        super();
        this.etcNo = etcNo;
        this.etcCardNo = etcCardNo;
        this.name = name;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEtcNo() {
        return etcNo;
    }

    public void setEtcNo(String etcNo) {
        this.etcNo = etcNo;
    }

    public String getEtcCardNo() {
        return etcCardNo;
    }

    public void setEtcCardNo(String etcCardNo) {
        this.etcCardNo = etcCardNo;
    }

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }


}
