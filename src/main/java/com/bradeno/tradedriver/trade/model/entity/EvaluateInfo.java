package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * The rating attached to a waybill.
 */
public class EvaluateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String score;
    private String comment;
}
