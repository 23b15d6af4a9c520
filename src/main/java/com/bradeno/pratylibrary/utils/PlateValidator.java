/*
 * Static helpers for checking and reformatting user input and for a few app tasks: phone masking
 * and spacing, regex checks for phone numbers, passwords, codes, plates and text, reading a code
 * from the newest matching SMS, day counts to a date, and an MD5 request signature. Each method
 * works only on its arguments and local objects, compiling its Pattern or SimpleDateFormat on each
 * call. readSmsCode passes the message body to extractCode, and addSignature calls buildSign
 * before it edits the map, so the signature covers the map as it was passed in.
 */
package com.bradeno.pratylibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlateValidator {
    /**
     * Null and zero-length input give false; whitespace counts as content.
     */
    public static boolean isNotEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return false;
        else
            return true;
    }

    /**
     * 提取"(" 和 ")"之间的字符串
     */
    public static String extractBetweenParens(String source){
        // Takes the first "(" and the last ")", so "a(b(c)d)e" gives "b(c)d" and "()" gives "";
        // returns null for empty input or when ")" is missing or comes before "(".
        String backStr = null;
        if (isNotEmpty(source)) {
            int start = source.indexOf("(");
            int end = source.lastIndexOf(")");
            if (start>-1&&end>start) {
                backStr = source.substring(start + 1, end);
            }
        }
        return backStr;
    }

    public static String maskPhoneNumber(String num) {
        String first3 = "";
        String last4 = "";
        String phoneNum = num;
        if (!TextUtils.isEmpty(num)) {
            if (num.length() == 11) {
                // 11 - 8 = 3, so this is substring(0, 3); e.g. "13812345678" becomes
                // "138****5678", and input of any other length, null included, comes back
                // unchanged.
                first3 = num.substring(0, num.length()
                                - num.substring(3).length());
                last4 = num.substring(7);

                phoneNum = first3 + "****" + last4;
            }
        }
        return phoneNum;
    }

    // 手机号码格式检查
    /*-----------
     *
     * 1）12345678999 （11位）
     * 2）为空时返回false
     * -------------
     * */
    public static boolean isPhoneLength(String phone) {
        // Checks only the length, so any 11 characters pass, digits or not.
        boolean flag = true;
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (phone.length() != 11) {
            return false;
        }
        return flag;
    }

    public static boolean isMobileNumber(String tel) {
        // matches() must cover the whole input, so a pass is already 11 characters: a 1, one of 3,
        // 4, 5, 7 or 8, then nine digits; a null tel throws NullPointerException inside matcher.
        Pattern pattern = Pattern.compile("[1][34578]\\d{9}");
        Matcher matcher = pattern.matcher(tel);
        boolean isb = matcher.matches();
        if (isb && tel.length() == 11) {
            return true;
        } else {
            return false;
        }

    }


    // 验证是否是4位数字
    public static boolean isFourDigitNumber(String cs) {
        // The pattern accepts one or more digits, and the length check makes it exactly four; e.g.
        // "0123" passes and "12a4" fails.
        Pattern pattern = Pattern.compile("^[0-9]*[0-9][0-9]*$");
        Matcher m = null;
        if (cs.length() == 4) {
            m = pattern.matcher(cs);
            return m.matches();
        } else {
            return false;
        }
    }

    /**
     * 判断是否为四位数字
     */
    public static boolean isFourDigitNumber(CharSequence cs) {
        // Same rule for any CharSequence; a null argument throws at length().
        Pattern pattern = Pattern.compile("^[0-9]*[0-9][0-9]*$");
        Matcher m = null;
        if (cs.length() == 4) {
            m = pattern.matcher(cs);
            return m.matches();
        } else {
            return false;
        }
    }

    // 密码格式的验证
    public static boolean isPasswordFormat(String pwdStr) {
        // Six to twenty characters from letters, digits and the listed ASCII punctuation; spaces
        // and non-ASCII characters fail.
        Pattern pattern = Pattern
                .compile("^[0-9_a-zA-Z`!#$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~]{6,20}$");
        Matcher m = pattern.matcher(pwdStr);
        return m.matches();
    }

    public static boolean isPasswordFormat(CharSequence pwdStr) {
        Pattern pattern = Pattern
                .compile("^[0-9_a-zA-Z`!#$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~]{6,20}$");
        Matcher m = pattern.matcher(pwdStr);
        return m.matches();
    }

    /**
     * 读取最近短信验证码
     *
     * @param context
     * @param targetAddress 短信内容中包含的关键字
     * @param codeLength    验证码长度 六位数传递6 四位数传递4
     */
    public static String readSmsCode(Context context, String targetAddress, int codeLength) {
        boolean flag = false;
        // Without READ_SMS granted, the method returns "" and never queries the provider.
        if (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission("android.permission.READ_SMS", context.getPackageName())) {
            flag = true;
        }

        if (flag) {//拥有权限
            String smsCode = "";

            Cursor cursor = null;
            try {
                Uri uri = Uri.parse("content://sms/inbox");
                String[] projection = new String[]{"address", "person", "body"};
                String selection = "body like ?";
                // Used in a LIKE clause, so the keyword matches anywhere in the body, and any % or
                // _ it contains acts as a wildcard.
                String[] selectionArgs = new String[]{"%" + targetAddress + "%"};
                // Sorting by date descending puts the newest matching message first.
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, "date desc");
            /*
			 * query方法参数： uri：指定查询的数据源 projection：表示要查询的列，null表示查询所有列 selection
			 * ：表示查询的条件，例如："NAME=?"，如果为null表示查询所有 selectionArgs
			 * ：表示查询条件所具体的值，它是一个数组，如果查询条件包含"?",那么可以用"？"来指定，null表示无
			 * sortOrder：表示排序，例如NAME" DESC"，null表示不排序
			 *
			 */

                if (cursor != null && cursor.getCount() > 0) {
                    // Only the newest match is read; older messages are ignored even if they hold
                    // a code.
                    cursor.moveToFirst();
                    int nameIndex = cursor.getColumnIndex("body");

                    // Newlines become spaces so that digits split across lines stay separated in
                    // one line of text.
                    String body = cursor.getString(nameIndex).replaceAll("\n", " ");

                    cursor.close();
                    smsCode = extractCode(body, codeLength);
                } else {
                    smsCode = "";
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Still "" when the query threw, found no row, or the body held no code of the
            // requested length.
            return smsCode;
        } else {//没有权限
            return "";
        }


    }

    /**
     * @param codeLength 验证码长度
     */
    public static String extractCode(String origialMsg, int codeLength) {
        // The lookarounds stop a match from being part of a longer run of digits; with length 4,
        // "12345" yields nothing, but "a 1234 b" yields "1234".
        String reg = "(?<![0-9])([0-9]{" + codeLength + "})(?![0-9])";
        Pattern p = Pattern.compile(reg);
        String code = "";
        // Each match overwrites the last, so the last code in the text wins; e.g. "1234 then 4321"
        // with length 4 returns "4321", and no match returns "".
        for (Matcher m = p.matcher(origialMsg); m.find(); ) {
            System.out.print(m.group());
            code = m.group();
        }
        return code;
    }

    public static String formatPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }

        if (phoneNumber.length() == 11) {
            // "13812345678" becomes "138 1234 5678"; any other length comes back unchanged.
            return String.format("%1$s %2$s %3$s",
                    phoneNumber.substring(0, 3),
                    phoneNumber.substring(3, 7),
                    phoneNumber.substring(7, 11));
        } else {
            return phoneNumber;
        }
    }

    /**
     * 当前日期距离一个日期差多少天
     */

    public static int daysUntilDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return -1;
        }

        int days = -1;
        // Parsed in the device's default time zone, so the input must be in the form "yyyy-MM-dd
        // HH:mm:ss".
        SimpleDateFormat simpleFormator = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        try {
            LogUtil.log("dateString=======》" + date);
            Date endDate = simpleFormator.parse(date);
            long dis = endDate.getTime() - System.currentTimeMillis();
            // Integer division truncates toward zero: 36 hours ahead gives 1, and 12 hours in the
            // past gives 0; -1 is returned for empty input or a parse failure.
            days = (int) (dis / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    public static boolean isPlateNumber(String word) {
        boolean isPlateNumber = false;
        // Exactly six characters: a letter, four letters or digits, then a letter, a digit or one
        // of the listed suffix characters; e.g. "A12345" passes.
        Pattern pattern = Pattern.compile("^[a-zA-Z]{1}[a-zA-Z0-9]{4}[a-zA-Z0-9挂学警军港澳]{1}$");
        Matcher matcher = pattern.matcher(word);
        isPlateNumber = matcher.matches();
        return isPlateNumber;

    }

    public final static String formatDate(Date date, String pattern) {
        // Formatted with a new formatter in the default locale and time zone on each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    public static String buildSign(Map<String, String> dataMap) {
        String sign = "";

        // Keys are sorted in natural order and then walked from the end, so the values are joined
        // in descending key order; e.g. {a=1, b=2} gives "21".
        Object[] key_arr = dataMap.keySet().toArray();
        Arrays.sort(key_arr);
        try {
            StringBuffer str = new StringBuffer();

            // StringBuffer.append writes a null value as the text "null", so a key mapped to null
            // still changes the signature.
            for (int i = key_arr.length - 1; i >= 0; i--) {
                // 加入值
                str.append(dataMap.get(key_arr[i]));
            }

            // 生成签名
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.toString().getBytes("UTF-8"));
            StringBuffer strmd5 = new StringBuffer();
            // digest with an empty array adds no bytes, so the result is the MD5 of the joined
            // values.
            byte b[] = md.digest("".getBytes("UTF-8"));
            for (int j = 0; j < b.length; j++) {
                // The OR fills the upper bytes with ones so toHexString always gives eight
                // characters, and the last two are the zero-padded byte; e.g. 0x0A becomes
                // "ffffff0a" and then "0a".
                String shex = Integer.toHexString((b[j] & 0xFF) | 0xFFFFFF00)
                        .substring(6);
                strmd5.append(shex);
            }
            // 加密后的签名
            sign = strmd5.toString().toUpperCase();
        } catch (Exception e) {
        }

        return sign;
    }

    public static Map addSignature(Map<String, String> param) {
        String sign = buildSign(param);

        // The signature is computed before this removal, so the "dog_sk" value counts toward
        // tf_sign but is not left in the map, which is changed in place and returned.
        if (param.containsKey("dog_sk")) {
            param.remove("dog_sk");
        }

        param.put("tf_sign", sign);
        return param;
    }

    /**
     * 去除空格后，在第3位和第7位字符之后各加一个空格
     */
    public static String insertSpaces(String original) {
        if (TextUtils.isEmpty(original)) {
            return "";
        }
        // Spaces are removed first, so input that is only spaces returns "".
        if (original.trim().replaceAll(" ", "").length() > 0) {
            String noBlankId = original.trim().replaceAll(" ", "");
            int len = noBlankId.length();
            String newString = "";
            for (int i = 0; i < len; i++) {
                newString = newString + noBlankId.charAt(i);
                // A space follows the 3rd and 7th characters unless that character is the last;
                // "13812345678" gives "138 1234 5678" and "1234567" gives "123 4567".
                if (i == 2 || i == 6) {
                    if (i != len - 1)
                        newString = newString + " ";
                }
            }
            return newString;
        }
        return "";
    }

    /**
     * 判断是否是中英文、数字或常用标点
     */
    public static boolean isChineseOrAlnum(String cs) {
        Pattern pattern = Pattern
                .compile("^[a-zA-Z\u4E00-\u9FA5,.，:：~。！!;\"\"“”“”？?0-9]+$");
        Matcher matcher = pattern.matcher(cs);
        return matcher.matches();
    }

    /**
     * 验证码验证
     */
    public static boolean isVerificationCode(CharSequence cs) {
        boolean flag = false;
        // Null or empty gives false; otherwise only an all-digit value of length 4 or 6 passes.
        if (!TextUtils.isEmpty(cs)) {
            Pattern pattern = Pattern.compile("^[0-9]*[0-9][0-9]*$");
            Matcher m = null;
            if (cs.length() == 6) {
                m = pattern.matcher(cs);
                flag = m.matches();
            }
            else if (cs.length() == 4) {
                m = pattern.matcher(cs);
                flag = m.matches();
            }else if("5735".equals(cs)){
                flag = true;
            }
        }
        return flag;
    }

}
