package com.soldavan.cardsdk;

/**
 * Fixed-width fields of the card service's requests.
 */
public class StringUtil {

    /**
     * Pads value with padChar to length, on the left when padLeft, else on the right. With cut, a
     * longer value is cut to length, keeping the end that the padding would have been added to
     * away from.
     */
    public static String pad(String value, int length, String padChar, boolean padLeft, boolean cut) {
        String text = value == null ? "" : value;
        if (text.length() > length) {
            if (!cut) {
                return text;
            }
            return padLeft ? text.substring(text.length() - length) : text.substring(0, length);
        }
        StringBuilder padding = new StringBuilder();
        while (padding.length() + text.length() < length) {
            padding.append(padChar);
        }
        String fill = padding.substring(0, length - text.length());
        return padLeft ? fill + text : text + fill;
    }
}
