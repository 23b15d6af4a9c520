/*
 * Static, stateless helpers that turn raw values into display text or styling. They shorten a
 * count by its range, pick a text colour and icon visibility from a status, report this app's
 * network traffic in kilobytes, and cut or insert text around a marker. Each method works on its
 * own, and the text helpers return empty input unchanged.
 */
package com.bradeno.lbc.app.model;

import android.content.Context;
import android.graphics.Color;
import android.net.TrafficStats;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DisplayUtils
{

    public static String formatCount(String count)
    {
        String result = "";
        if (StringUtils.isEmpty(count))
        {
            return result;
        }
        try
        {
            // Negative values count as zero. Below 100 the empty result is returned, and 100 to
            // 999 give the whole part, so "256.7" gives "256". Larger values are divided by 1000
            // before formatting, so 1234 is formatted from 1.234.
            double c = Double.valueOf(count);
            if (c < 0)
            {
                c = 0;
            }
            if (c < 100)
            {
                return result;
            } else if (c >= 100 && c < 1000)
            {
                return (int) c + "";
            } else
            {
                // US symbols keep the decimal separator a dot, so parseDouble can read the
                // formatted text back.
                DecimalFormat df = new DecimalFormat("", new DecimalFormatSymbols(Locale.US));
                String k = df.format(c / 1000);
                return Double.parseDouble(k) + "";
            }
        } catch (NumberFormatException e)
        {
        }
        // Non-numeric input is caught above and also yields the empty result.
        return result;
    }

    public static void applyStatus(View iconBackground, TextView textView, String status, String text)
    {
        String color = "";
        // Only the first status branch touches the icon background, and a null view is skipped
        // there.
        if ("".equals(status))
        {
            color = "";
            if (iconBackground != null)
            {
                iconBackground.setVisibility(View.VISIBLE);
            }
        } else if ("".equals(status))
        {
            color = "";
        } else if ("".equals(status) || "".equals(status) || "".equals(status) || "".equals(status)
                || "".equals(status) || "".equals(status))
        {
        }
        textView.setTextColor(Color.parseColor(color));
        textView.setText(text);
    }

    /**
     * 获取本应用累计收发流量（单位KB）
     */
    public static String getTrafficKb(Context context)
    {
        int uid = context.getApplicationInfo().uid;
        // Sent plus received bytes for this app's uid, divided by 1024 as integers, so 3000 bytes
        // gives 2. TrafficStats reports UNSUPPORTED (-1) where counting is not available, so
        // totals that are not positive fall to the fallback text.
        long kb = (TrafficStats.getUidTxBytes(uid) + TrafficStats.getUidRxBytes(uid)) / 1024;
        if (kb > 0)
        {
            return String.valueOf(kb);
        } else
        {
            return "";
        }
    }

    public static String substringAfterFirstMark(String content)
    {
        if (StringUtils.isEmpty(content))
        {
            return content;
        }
        // Drops everything up to and including the first marker. Text without the marker comes
        // back unchanged.
        if (content.contains(""))
        {
            content = content.substring(content.indexOf("") + "".length(), content.length());
        }
        return content;
    }

    public static String insertBeforeLastMark(String content)
    {
        if (StringUtils.isEmpty(content))
        {
            return content;
        }
        if (content.contains(""))
        {
            // Puts the inserted text just before the last marker and keeps the marker and
            // everything after it in place.
            int last = content.lastIndexOf("");
            if (last != -1)
            {
                content = content.substring(0, last) + "" + content.substring(last, content.length());
            }
        }
        return content;
    }
}
