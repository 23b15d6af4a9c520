/*
 * Validates ID numbers and masks ID and licence numbers for display; both masking methods share
 * hideMiddle.
 */
package com.bradeno.pratylibrary.utils;

/**
 * 身份证号的校验，以及身份证号、营业执照号的脱敏显示（只露出首尾各四位）
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * A 15-digit (first generation) number, or an 18-character one whose last character is the
     * GB 11643 check code of the first 17 digits.
     */
    public static boolean isValidIdNumber(String number) {
        if (number == null) {
            return false;
        }
        // Upper-casing lets a lowercase final 'x' match the 'X' check code.
        String id = number.trim().toUpperCase();
        if (id.length() == 15) {
            return id.matches("\\d{15}");
        }
        // Only the first 17 characters must be digits; the 18th may also be X.
        if (id.length() != 18 || !id.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be 'X'.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    public static String hideIdCardNumber(String number) {
        return hideMiddle(number);
    }

    public static String hideBusinessLicense(String license) {
        return hideMiddle(license);
    }

    private static String hideMiddle(String text) {
        // Null or at most 8 characters comes back unchanged, as there is no middle left to hide.
        if (text == null || text.length() <= 8) {
            return text;
        }
        // For 18 characters this keeps 4, appends 10 stars, then the last 4.
        StringBuilder masked = new StringBuilder(text.substring(0, 4));
        for (int i = 4; i < text.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - 4)).toString();
    }
}
