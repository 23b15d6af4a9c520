package com.bradeno.tradedriver.trade.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

/**
 * String helpers of the trade screens: empty checks, money formats, place names and colored text.
 */
public class TradeStringUtils {

    private TradeStringUtils() {
    }

    /**
     * True for a string with at least one character.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * True for a string that holds a value: not empty and not the text "null" a server sends for
     * a missing field.
     */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value.trim());
    }

    /**
     * True for a decimal number such as "12", "-3" or "0.50".
     */
    public static boolean isNumeric(String value) {
        return value != null && value.matches("^-?\\d+(\\.\\d+)?$");
    }

    /**
     * Money with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatMoney(double amount) {
        return new DecimalFormat("#0.00").format(amount);
    }

    /**
     * Money with two decimals; a value that is not a number is given back as it is.
     */
    public static String formatMoney(String amount) {
        if (!isNumeric(amount)) {
            return amount;
        }
        return formatMoney(Double.parseDouble(amount));
    }

    /**
     * An estimated amount: whole numbers without decimals, others with at most two, e.g. 3000.0
     * gives "3000" and 12.345 gives "12.35".
     */
    public static String formatAmount(double amount) {
        return new DecimalFormat("#0.##").format(amount);
    }

    /**
     * Joins province, city and district into one place name; empty parts and a city named like
     * its province (Beijing, Shanghai …) are left out.
     */
    public static String joinAddress(String province, String city, String region) {
        StringBuilder builder = new StringBuilder();
        if (isValid(province)) {
            builder.append(province);
        }
        if (isValid(city) && !city.equals(province)) {
            builder.append(city);
        }
        if (isValid(region) && !region.equals(city)) {
            builder.append(region);
        }
        return builder.toString();
    }

    /**
     * The text with the characters from start to end drawn in the given color resource.
     */
    public static SpannableStringBuilder highlight(Context context, String text, int start, int end, int colorResId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (start >= 0 && end <= text.length() && start < end) {
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResId)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The prefix followed by the value drawn in the given color, e.g. "客服热线: " and the number.
     */
    public static SpannableStringBuilder appendColored(String prefix, String value, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        int start = builder.length();
        builder.append(value);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder buildColoredText(String prefix, String value, int color) {
        return appendColored(prefix, value, color);
    }
}
