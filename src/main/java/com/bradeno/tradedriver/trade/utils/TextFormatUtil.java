/*
 * Static string helpers for display. They extract text between brackets and the first number, join
 * region name parts, format prices and decimals, colour parts of text with spans, trim place-name
 * suffixes and truncate text. The methods are independent and share no state. Most of them treat
 * null and empty input alike through isNotEmpty.
 */
package com.bradeno.tradedriver.trade.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tf56.tradedriver.test.R;

public class TextFormatUtil  {
    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * Returns the text between the first "(" and the last ")", or null when either is missing, the
     * last ")" comes before the first "(", or the input is empty. For example, "a(b)c(d)" gives
     * "b)c(d".
     */
    public static String extractParenthesized(String value) {
        String result = null;
        if (isNotEmpty(value)) {
            int startIndex = value.indexOf("(");
            int endIndex = value.lastIndexOf(")");
            if ((startIndex > -1) && (endIndex > startIndex)) {
                result = value.substring(startIndex + 1, endIndex);
            }
        }
        return result;
    }

    /**
     * Same rule as extractParenthesized, for square brackets: "[a]b]" gives "a]b".
     */
    public static String extractBracketed(String value) {
        String result = null;
        if (isNotEmpty(value)) {
            int startIndex = value.indexOf("[");
            int endIndex = value.lastIndexOf("]");
            if ((startIndex > -1) && (endIndex > startIndex)) {
                result = value.substring(startIndex + 1, endIndex);
            }
        }
        return result;
    }

    /**
     * Only these four bare names are rewritten into the "name-name市" form. Any other value,
     * including "北京市", comes back unchanged.
     */
    public static String formatCityName(String cityName) {
        if (isNotEmpty(cityName)) {
            if (cityName.equals("北京")) {
                cityName = "北京-北京市";
            } else if (cityName.equals("上海")) {
                cityName = "上海-上海市";
            } else if (cityName.equals("天津")) {
                cityName = "天津-天津市";
            } else if (cityName.equals("重庆")) {
                cityName = "重庆-重庆市";
            }
        }

        return cityName;
    }

    /**
     * Each side uses parts 2+3 when both are present, otherwise parts 1+2. A side whose part 1 is
     * empty becomes the text "null". For example, ("江苏","南京","鼓楼","","","") gives "南京鼓楼-null".
     */
    public static String joinRegionParts(String a1, String a2, String a3, String b1, String b2, String b3) {

        String upText = null, downText;
        if (isNotEmpty(a1)) {
            if (isNotEmpty(a2) && isNotEmpty(a3)) {
                upText = a2 + a3;
            } else {
                upText = a1 + a2;
            }
        }

        if (isNotEmpty(b1)) {
            if (isNotEmpty(b2) && isNotEmpty(b3)) {
                downText = b2 + b3;
            } else {
                downText = b1 + b2;
            }
        } else {
            downText = null;
        }

        return upText + "-" + downText;
    }

    /**
     * Returns the first run of digits, or "" when there is none. For example, "约12.5吨" gives "12".
     */
    public static String extractFirstNumber(String value) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(value);
        if (m.find()) {
            return m.group(0);
        }
        return "";
    }

    /**
     * Colours the last colorLength characters, so colorLength must lie between 0 and the text
     * length. For example, "运费100元" with colorLength 4 colours "100元".
     */
    public static SpannableStringBuilder colorizeSuffix(Context context, String originalText, int colorLength
    ) {
        SpannableStringBuilder stringBuilder = null;
        if (originalText != null) {
            stringBuilder = new SpannableStringBuilder(originalText);
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R
                    .color.highlight_text)), originalText.length() - colorLength, originalText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    /**
     * Colours from start to the end of the text; start must lie within 0 and the text length. Null
     * text gives null.
     */
    public static SpannableStringBuilder colorizeFrom(Context context, String originalText, int start) {
        SpannableStringBuilder stringBuilder = null;
        if (originalText != null) {
            stringBuilder = new SpannableStringBuilder(originalText);
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R
                    .color.highlight_text)), start, originalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    /**
     * Unlike colorizeConcat, this takes a colour resource id, not a colour value.
     */
    public static SpannableStringBuilder colorizeRange(Context context, String originalText, int start, int end, int colorResId
    ) {
        SpannableStringBuilder stringBuilder = null;
        if (originalText != null) {
            stringBuilder = new SpannableStringBuilder(originalText);
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResId)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    /**
     * fallbackB is preferred over fallbackA, and primary is returned only when both are empty. An
     * empty primary gives null whatever the fallbacks hold. For example, ("a","b","c") gives "c",
     * ("a","b","") gives "b", and ("","b","c") gives null.
     */
    public static String chooseFallback(String primary, String fallbackA, String fallbackB) {
        if (isNotEmpty(primary)) {
            if (isNotEmpty(fallbackB)) {
                return fallbackB;
            } else {
                return isNotEmpty(fallbackA) ? fallbackA : primary;
            }

        }
        return null;
    }

    /**
     * Joins each triple with "-" and then the two sides with "_". Only when all six parts are
     * empty does it return "". A present part 3 pulls in part 2 even when part 2 is empty, and
     * null parts become the text "null". For example, ("浙江","杭州","","上海","","") gives "浙江-杭州_上海".
     */
    public static String joinWithUnderscore(String a1, String a2, String a3, String b1, String b2, String b3) {
        if (isNotEmpty(a1) || isNotEmpty(a2) || isNotEmpty(a3) || isNotEmpty(b1) || isNotEmpty(b2)
                || isNotEmpty(b3)) {
            if (isNotEmpty(a3)) {
                a1 += "-" + a2 + "-" + a3;
            } else if (isNotEmpty(a2)) {
                a1 += "-" + a2;
            }

            if (isNotEmpty(b3)) {
                b1 += "-" + b2 + "-" + b3;
            } else if (isNotEmpty(b2)) {
                b1 += "-" + b2;
            }

            return a1 + "_" + b1;
        }

        return "";
    }

    /**
     * Colours only the s2 part, using a colour value rather than a resource id. Either argument
     * being null gives null.
     */
    public static SpannableStringBuilder colorizeConcat(String s1, String s2, int color) {

        SpannableStringBuilder stringBuilder = null;
        if (s1 != null && s2 != null) {

            String newText = s1 + s2;
            stringBuilder = new SpannableStringBuilder(newText);
            stringBuilder.setSpan(new ForegroundColorSpan(color), s1.length(), newText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    public static String formatTwoDecimals(double originalValue) {
        // Rounds to two places using the default locale. For example, 3.14159 gives "3.14".
        return String.format("%.2f", originalValue);
    }

    public static String formatPrice(String goodsPrice) {
        if (!TextUtils.isEmpty(goodsPrice)) {
            // The pattern "#0.00" keeps at least one integer digit and exactly two decimals, so
            // "5" gives "5.00" and ".5" gives "0.50". Non-numeric text makes parseDouble throw
            // NumberFormatException.
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(Double.parseDouble(goodsPrice));
        }

        return null;
    }

    public static String stripNonNumeric(String value) {
        if (!TextUtils.isEmpty(value)) {

            // Keeps only digits and dots, so "1,234.5元" gives "1234.5". Every dot is kept, so the
            // result can contain several.
            Pattern p = Pattern.compile("[^0-9\\.]");
            Matcher m = p.matcher(value);
            return m.replaceAll("");
        }

        return "";
    }

    public static String stripCitySuffix(String cityName) {
        if (cityName == null) {
            cityName = "";
        }

        // Removes a single trailing 市 or 州, so "苏州市" gives "苏州" and "杭州" gives "杭". Null input
        // becomes "".
        if (cityName.endsWith("市") || cityName.endsWith("州")) {
            int len = cityName.length();
            cityName = cityName.substring(0, len - 1);
        }

        return cityName;
    }

    public static String stripDistrictSuffix(String districtName) {
        if (districtName == null) {
            districtName = "";
        }

        // Removes a single trailing 县 or 区; null input becomes "".
        if (districtName.endsWith("县") || districtName.endsWith("区")) {
            int len = districtName.length();
            districtName = districtName.substring(0, len - 1);
        }

        return districtName;
    }

    /**
     * Concatenates both texts and cuts the result to maxLen characters plus "..." when its length
     * reaches maxLen. A maxLen of 0 means 8. For example, "浙江省杭州市西湖区" has 9 characters and with
     * maxLen 0 gives "浙江省杭州市西湖...".
     */
    public static String ellipsize(String addressDetail, String text, int maxLen) {
        String result = "";
        final int DEFAULT_MAX_LEN = 8;
        if (maxLen == 0) {
            maxLen = DEFAULT_MAX_LEN;
        }

        if (!TextUtils.isEmpty(addressDetail)) {
            result = addressDetail;
        }

        if (!TextUtils.isEmpty(text)) {
            result += text;
        }

        if (result.length() >= maxLen) {
            result = result.substring(0, maxLen) + "...";
        }

        return result;
    }

    /**
     * True for an amount written as a plain non-negative number, such as "50" or "12.5".
     */
    public static boolean isValidAmount(String value) {
        // Rejects signs, exponents and a missing digit on either side of the dot, such as "-1",
        // "1e3", ".5" and "5.".
        return value != null && value.matches("^\\d+(\\.\\d+)?$");
    }
}
