package com.business.push;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import java.io.File;

/**
 * Files and texts of received push messages.
 */
public class CacheDirs {

    /**
     * Directory for downloaded message media (voice), ending with a separator; created when absent.
     */
    public static String getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "push");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The text a notification shows for a message content that may hold markup: the markup is
     * dropped and the plain text kept.
     */
    public static String formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return Html.fromHtml(content).toString().trim();
    }
}
