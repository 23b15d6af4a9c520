package tf56.wallet.api;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Formatting of amounts and dates for the wallet's pages, and the table of banks (code and name)
 * for the bank pickers and the card icons (assets wallet_bank_icon/CODE.png).
 */
public class WalletUtils {

    private static final Map<String, String> BANKS = new LinkedHashMap<String, String>();

    static {
        BANKS.put("ICBC", "工商银行");
        BANKS.put("ABC", "农业银行");
        BANKS.put("BOC", "中国银行");
        BANKS.put("CCB", "建设银行");
        BANKS.put("BOCOM", "交通银行");
        BANKS.put("PSBC", "邮储银行");
        BANKS.put("CMB", "招商银行");
        BANKS.put("CITIC", "中信银行");
        BANKS.put("CEB", "光大银行");
        BANKS.put("CMBC", "民生银行");
        BANKS.put("CIB", "兴业银行");
        BANKS.put("SPDB", "浦发银行");
        BANKS.put("GDB", "广发银行");
        BANKS.put("PAB", "平安银行");
        BANKS.put("HXB", "华夏银行");
    }

    /** Bank code to bank name, most common banks first. */
    public static Map<String, String> getCodeTextMap() {
        return BANKS;
    }

    /** The code of the bank whose name the given name holds ("中国工商银行" gives ICBC), or null. */
    public static String lookupCodeText(String bankName) {
        if (bankName == null) {
            return null;
        }
        for (Map.Entry<String, String> bank : BANKS.entrySet()) {
            if (bankName.contains(bank.getValue())) {
                return bank.getKey();
            }
        }
        return null;
    }

    /** The bank's place in the table as a sortable key; unknown banks sort last. */
    public static String getSortKey(String bankCode) {
        int index = 0;
        for (String code : BANKS.keySet()) {
            if (code.equals(bankCode)) {
                return String.format(Locale.US, "%03d", index);
            }
            index++;
        }
        return "999";
    }

    /** "1000.00" gives "1000"; text that is not a number is returned as it is. */
    public static String toIntegerString(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
        } catch (Exception e) {
            return amount;
        }
    }

    /** Two decimals: "12.5" gives "12.50"; text that is not a number gives "0.00". */
    public static String formatAmount(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String formatAvailableBalance(String amount) {
        return "可用余额" + formatAmount(amount) + "元";
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm"; an unreadable time is the epoch. */
    public static Date parseDateTime(String text) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException e) {
                // try the next pattern
            } catch (NullPointerException e) {
                break;
            }
        }
        return new Date(0);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** "今天 09:30", "昨天 09:30", or "06-01" for older days. */
    public static String formatRelativeDate(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (sameDay(day, today)) {
            return "今天 " + time;
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(day, today)) {
            return "昨天 " + time;
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Letters and digits only: "12 3a-" gives "123a". */
    public static String stripNonAlphanumeric(String text) {
        return text == null ? "" : text.replaceAll("[^A-Za-z0-9]", "");
    }

    /** The text followed by the value, the value in red. */
    public static SpannableString formatRedPacketReceived(String text, String value) {
        String label = text == null ? "" : text;
        String amount = value == null ? "" : value;
        SpannableString span = new SpannableString(label + amount);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#f24b24")), label.length(), label.length() + amount.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
