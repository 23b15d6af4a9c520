package com.garvimex.mobile.etcsdk.entity;

import com.rabit.util.db.annotation.Id;

/**
 * An invoice head (title) the user entered or the server knows, kept per user for the input's
 * history list.
 */
public class InvoiceHead {

    @Id(autoIncrement = true)
    int auto;
    String name;
    String uid;

    public InvoiceHead() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
