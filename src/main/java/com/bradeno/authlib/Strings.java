package com.bradeno.authlib;

public class Strings {
    /** Right checked before a screen that needs an authenticated login. */
    public static final String AUTH_LOGIN = "572";
}
