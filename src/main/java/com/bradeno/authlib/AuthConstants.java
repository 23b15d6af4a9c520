package com.bradeno.authlib;

public class AuthConstants {
    /** Scene of an auth error raised while calling a shipper. */
    public static final String CALL_SCENE = "call";
}
