/*
 * Builds the per-party subdirectory for certificate photos from the stored party id.
 */
package com.bradeno.pratylibrary.utils;

import android.text.TextUtils;

/**
 * 证件照片按会员分目录保存，换账号后不会读到上一个会员的照片
 */
public class PathUtils {

    /**
     * "/party/<partyid>", or "/party" before login.
     */
    public static String getSubDir() {
        String partyId = PartyPrefs.getPartyId();
        // A null or empty party id falls back to the shared "/party" directory.
        return TextUtils.isEmpty(partyId) ? "/party" : "/party/" + partyId;
    }
}
