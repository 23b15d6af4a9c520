package com.garvimex.mobile.etcsdk.activity;

/**
 * The recharge order last submitted from this device.
 */
public class OrderActivity {

    /** its serial number, as the order service answered */
    public static String seqNo;
}
