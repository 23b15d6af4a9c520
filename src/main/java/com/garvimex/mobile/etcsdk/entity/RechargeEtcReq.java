/*
 * Serializable request that bundles invoice fields, kept as a string map, with an order. Both are
 * fixed at construction because there are no setters, but the map is stored by reference and can
 * still change.
 */
package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;
import java.util.Map;

public class RechargeEtcReq implements Serializable {
    private static final long serialVersionUID = -3329219155928594473L;

    /**
     * Serializing this request also needs the supplied Map and the EtcOrder to be serializable.
     */
    private Map<String, String> invoice;

    private EtcOrder etcOrder;

    public Map<String, String> getInvoice() {
        return invoice;
    }

    public EtcOrder getEtcOrder() {
        return etcOrder;
    }

    public RechargeEtcReq(Map<String, String> invoice, EtcOrder etcOrder) {
        super();
        this.invoice = invoice;
        this.etcOrder = etcOrder;
    }

}
