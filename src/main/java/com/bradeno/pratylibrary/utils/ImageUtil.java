/*
 * Turns base64 text into bytes and bytes into a Bitmap; base64ToBytes and decodeBitmap only
 * delegate to the other two.
 */
package com.bradeno.pratylibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片验证码等 base64 图片的解码
 */
public class ImageUtil {

    /**
     * A "data:image/...;base64," prefix, when present, is skipped.
     */
    public static byte[] decodeBase64(String base64) {
        int comma = base64.indexOf("base64,");
        // Everything up to and including the first "base64," is dropped; text without that marker
        // is decoded whole.
        String data = comma >= 0 ? base64.substring(comma + "base64,".length()) : base64;
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] base64ToBytes(String base64) {
        return decodeBase64(base64);
    }

    /**
     * Null when the bytes are no image.
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        // Null or empty input returns null without calling BitmapFactory.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeBitmap(byte[] bytes) {
        return bytesToBitmap(bytes);
    }
}
