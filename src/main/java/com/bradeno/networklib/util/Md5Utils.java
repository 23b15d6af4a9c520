/*
 * Returns a 32-character lowercase hex MD5 of the string's bytes in the platform default charset,
 * or an empty string if MD5 is unavailable.
 */
package com.bradeno.networklib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String plain) {

        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(plain.getBytes());

            result = ByteUtils.toHex(md.digest()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {

        }

        return result;
    }
}
