package com.bradeno.authlib;

/**
 * Rights asked for by protocol screens.
 */
public class AuthProtocol {
    /** 电子凭证 */
    public static final String ELECTRONIC_PROOF = "505";
}
