/*
 * Turns a coupon's type and its amounts into display text, colours and receive-button state, and
 * works out which coupons an order can use and what remains to pay. The type is one of
 * "deduction", "discount", "fullcutcoupon" or "giftcoupon", and the amounts quota, quotaNote and
 * quotaNoteValue arrive as strings. Every method is static and keeps no state, and each parses its
 * own strings, catching any parse failure inside the method. Depending on type, quota is a face
 * value, a spend threshold or a discount rate; quotaNote is a reduction, a cap or a gift value;
 * and quotaNoteValue is a discount's minimum spend. buildButtonState takes a remaining count such
 * as remainingCount returns and relies on the private countdown formatter.
 */
package com.bradeno.lbc.app.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.lbc.http.entity.AbleUseCouponEntity;
import com.bradeno.lbc.http.entity.RedPacketEntity;
import com.bradeno.lbc.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponFormatter {

    /**
     * Builds the short condition line for a coupon. Each amount is parsed and rounded half-up to
     * two decimals, and a whole number is printed without a decimal point. For example,
     * fullcutcoupon with quota "100" and quotaNote "20" gives "满100元减20元".
     */
    public static String buildCouponDesc(String couponType, String quota,
                                          String quotaNote, String quotaNoteValue) {
        // These stay 0 when an argument is null or not numeric, because the exception is caught
        // and only printed.
        double d_quota = 0d;
        double d_quotaNote = 0d;
        double d_quotaNoteValue = 0d;
        try {
            d_quota = Double.parseDouble(quota);
            // new BigDecimal(double) takes the exact binary value of the double, so the half-up
            // rounding acts on that value rather than on the decimal text that was passed in.
            d_quota = new BigDecimal(d_quota).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d_quotaNote = Double.parseDouble(quotaNote);
            d_quotaNote = new BigDecimal(d_quotaNote).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d_quotaNoteValue = Double.parseDouble(quotaNoteValue);
            d_quotaNoteValue = new BigDecimal(d_quotaNoteValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unknown or null types match no branch and return this empty string.
        String couponDesc = "";
        // A deduction coupon gets no condition text, so the result stays empty.
        if ("deduction".equals(couponType)) {
        } else if ("discount".equals(couponType)) {
            // The minimum-spend part appears only when quotaNoteValue is non-zero: "100" gives
            // "消费满100元可用", "99.5" gives "消费满99.5元可用", and a missing value gives "".
            couponDesc += d_quotaNoteValue != 0d ? "消费满" + (d_quotaNoteValue == (int) d_quotaNoteValue ? String.valueOf((int) d_quotaNoteValue) : String.valueOf(d_quotaNoteValue)) + "元可用" : "";
        } else if ("fullcutcoupon".equals(couponType)) {
            // Comparing with the int cast decides the number format: 100.0 equals (int) 100.0 and
            // prints as "100", while 99.5 does not and prints through String.valueOf as "99.5".
            couponDesc += "满" + (d_quota == (int) d_quota ? String.valueOf((int) d_quota) : String.valueOf(d_quota)) + "元减" + (d_quotaNote == (int) d_quotaNote ? String.valueOf((int) d_quotaNote) : String.valueOf(d_quotaNote)) + "元";
        } else if ("giftcoupon".equals(couponType)) {
            String d_quota_str = d_quota == (int) d_quota ? String.valueOf((int) d_quota) : String.valueOf(d_quota);
            // The gift text uses only quotaNote, the gift's value.
            couponDesc += "赠送价值" + (d_quotaNote == (int) d_quotaNote ? String.valueOf((int) d_quotaNote) : String.valueOf(d_quotaNote)) + "元的礼品";
        }
        return couponDesc;
    }

    /**
     * Builds the hint line shown with a coupon. Unlike buildCouponDesc, it formats numbers with
     * "%.2f", so fractions keep two decimals, and it falls back to the raw argument text when
     * parsing fails.
     */
    public static String buildCouponHint(String couponType, String quota,
                                         String quotaNote, String quotaNoteValue) {
        String couponHint = "";

        if ("deduction".equals(couponType)) {
            try {
                double d_quota = Double.parseDouble(quota);
                // "%.2f" is applied first and replaced by "%.0f" only for whole numbers, so 12.5
                // gives "12.50" and 12.0 gives "12".
                quota = String.format("%.2f", d_quota);
                if ((int) d_quota == d_quota) {
                    quota = String.format("%.0f", d_quota);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If parsing failed, quota still holds the caller's original string and is
            // concatenated as-is.
            couponHint = "可抵" + quota + "元";
        } else if ("discount".equals(couponType)) {
            try {
                // For example, a quota that parses to 0.5 becomes 5 and prints as "5", while 0.25
                // becomes 2.5 and prints as "2.50".
                double d_quota = Double.parseDouble(quota) * 10;
                quota = String.format("%.2f", d_quota);
                if ((int) d_quota == d_quota) {
                    quota = String.format("%.0f", d_quota);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The discount hint scales the parsed quota by 10, as buildCouponValueText does.
            couponHint = "买单即享" + quota + "折优惠";
        } else if ("fullcutcoupon".equals(couponType)) {
            try {
                double d_quota = Double.parseDouble(quota);
                quota = String.format("%.2f", d_quota);
                if ((int) d_quota == d_quota) {
                    quota = String.format("%.0f", d_quota);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                double d_quotaNote = Double.parseDouble(quotaNote);
                quotaNote = String.format("%.2f", d_quotaNote);
                if ((int) d_quotaNote == d_quotaNote) {
                    quotaNote = String.format("%.0f", d_quotaNote);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both amounts are formatted on their own, so one can fall back to raw text while the
            // other is formatted.
            couponHint = "满" + quota + "减" + quotaNote + "元";
        } else if ("giftcoupon".equals(couponType)) {
            // The gift hint is fixed text and ignores every amount.
            couponHint = "礼品券";
        }

        return couponHint;
    }

    /**
     * Builds the large value label on a coupon: the face value with "元" for deduction, the rate
     * times ten with "折" for discount, the reduction quotaNote with "元" for full-cut, and fixed
     * text for gifts. quotaNoteValue is not used here.
     */
    public static String buildCouponValueText(String couponType, String quota, String quotaNote) {
        String couponDesc = "";

        if ("deduction".equals(couponType)) {
            try {
                double d_quota = Double.parseDouble(quota);
                quota = String.format("%.2f", d_quota);
                if ((int) d_quota == d_quota) {
                    quota = String.format("%.0f", d_quota);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            couponDesc = quota + "元";
        } else if ("discount".equals(couponType)) {
            try {
                // Example: a quota of 0.25 becomes 2.5 and formats as "2.50"; the trim below turns
                // this into "2.5折". A quota of 0.5 gives "5折".
                double d_quota = Double.parseDouble(quota) * 10;
                quota = String.format("%.2f", d_quota);
                if ((int) d_quota == d_quota) {
                    quota = String.format("%.0f", d_quota);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An unparsable quota is used here as raw text, and the trim below still looks at it.
            couponDesc = "" + quota;
            // Drop the trailing zero of a four-character value such as "8.50"
            if (couponDesc.length() == 4 && "0".equalsIgnoreCase(String.valueOf(couponDesc.charAt(3)))) {
                couponDesc = couponDesc.substring(0, couponDesc.length() - 1);
            }
            couponDesc = couponDesc + "折";
        } else if ("fullcutcoupon".equals(couponType)) {
            try {
                double d_quotaNote = Double.parseDouble(quotaNote);
                quotaNote = String.format("%.2f", d_quotaNote);
                if ((int) d_quotaNote == d_quotaNote) {
                    quotaNote = String.format("%.0f", d_quotaNote);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Full-cut coupons show the amount taken off (quotaNote), not the spending threshold.
            couponDesc = quotaNote + "元";
        } else if ("giftcoupon".equals(couponType)) {
            // Gift coupons show fixed text here, not an amount.
            couponDesc = "礼品券";
        }

        return couponDesc;
    }

    /**
     * Picks the accent colour for a coupon type; unknown or null types keep the starting value,
     * which is the same as the full-cut colour.
     */
    public static int couponColor(String couponType) {
        int color = Color.parseColor("#ff7836");
        if ("deduction".equals(couponType)) {
            color = Color.parseColor("#ff6c5d");
        } else if ("discount".equals(couponType)) {
            color = Color.parseColor("#ffa936");
        } else if ("fullcutcoupon".equals(couponType)) {
            color = Color.parseColor("#ff7836");
        } else if ("giftcoupon".equals(couponType)) {
            color = Color.parseColor("#60d9ae");
        }
        return color;
    }

    /**
     * Builds the full usage rule. The parsing and rounding match buildCouponDesc, but the discount
     * rule adds the reduction cap and the gift rule adds the spend threshold.
     */
    public static String buildCouponRule(String couponType, String quota,
                                         String quotaNote, String quotaNoteValue) {
        double d_quota = 0d;
        double d_quotaNote = 0d;
        double d_quotaNoteValue = 0d;
        try {
            d_quota = Double.parseDouble(quota);
            d_quota = new BigDecimal(d_quota).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d_quotaNote = Double.parseDouble(quotaNote);
            d_quotaNote = new BigDecimal(d_quotaNote).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d_quotaNoteValue = Double.parseDouble(quotaNoteValue);
            d_quotaNoteValue = new BigDecimal(d_quotaNoteValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Deduction and unknown types leave this empty.
        String couponDesc = "";
        if ("deduction".equals(couponType)) {
        } else if ("discount".equals(couponType)) {
            // Example for discount: quotaNoteValue "100" with quotaNote "20" gives
            // "满100元可用,最高可减20元". With only quotaNote set, the result is just "最高可减20元".
            couponDesc += d_quotaNoteValue != 0d ? "满" + (d_quotaNoteValue == (int) d_quotaNoteValue ? String.valueOf((int) d_quotaNoteValue) : String.valueOf(d_quotaNoteValue)) + "元可用" : "";
            // The separator is added only when both parts are present, so a rule with only one
            // part never starts or ends with a comma.
            couponDesc += d_quotaNote != 0d && d_quotaNoteValue != 0d ? "," : "";
            couponDesc += d_quotaNote != 0d ? "最高可减" + (d_quotaNote == (int) d_quotaNote ? String.valueOf((int) d_quotaNote) : String.valueOf(d_quotaNote)) + "元" : "";
        } else if ("fullcutcoupon".equals(couponType)) {
            couponDesc += "满" + (d_quota == (int) d_quota ? String.valueOf((int) d_quota) : String.valueOf(d_quota)) + "元减" + (d_quotaNote == (int) d_quotaNote ? String.valueOf((int) d_quotaNote) : String.valueOf(d_quotaNote)) + "元";
        } else if ("giftcoupon".equals(couponType)) {
            String d_quota_str = d_quota == (int) d_quota ? String.valueOf((int) d_quota) : String.valueOf(d_quota);
            // Example: quota "50" and quotaNote "9.9" give "满50元,赠送价值9.9元的礼品".
            couponDesc += "满" + d_quota_str + "元" + ",赠送价值" + (d_quotaNote == (int) d_quotaNote ? String.valueOf((int) d_quotaNote) : String.valueOf(d_quotaNote)) + "元的礼品";
        }
        return couponDesc;
    }

    /**
     * Formats a per-person price label and returns "" for null, empty, zero, negative or
     * unparsable input.
     */
    public static String formatPricePerPerson(String preferentialending) {
        String price = "";
        if (!TextUtils.isEmpty(preferentialending)) {
            try {
                double preferentialendingD = Double.parseDouble(preferentialending);
                // The text must parse both as a double and as a BigDecimal; if either throws, the
                // method returns "".
                BigDecimal b = new BigDecimal(preferentialending);
                BigDecimal compareBD = new BigDecimal("0");
                // Only strictly positive amounts get a label, so "0" and "-5" return "".
                if (b.compareTo(compareBD) > 0) {
                    price = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    // Whole numbers keep one decimal and others keep two: "12" gives "￥12.0/人",
                    // and "12.345" gives "12.35" and so "￥12.35/人".
                    price = "￥" + ((int) preferentialendingD == preferentialendingD ? b.setScale(1, BigDecimal.ROUND_HALF_UP).toString() : price) + "/人";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return price;
    }

    /**
     * Splits a coupon's value into number and unit for separate styling. Any parse failure or
     * unknown type returns {"", ""}, and a caller can rely on always getting a two-element array.
     */
    public static String[] splitCouponValue(String couponType, String quota, String quotaNote) {
        try {
            if ("deduction".equals(couponType)) {
                double d_quota = Double.parseDouble(quota);
                String quota_str = String.format("%.2f", d_quota);
                if ((int) d_quota == d_quota) {
                    quota_str = String.format("%.0f", d_quota);
                }
                return new String[]{quota_str, "元"};
            } else if ("discount".equals(couponType)) {
                double d_quota = Double.parseDouble(quota);
                // Discounts show one decimal of rate times ten, so 0.25 gives "2.5". The
                // whole-number test just below checks the unscaled rate, so only whole rates such
                // as 1 switch to "%.0f" and print "10".
                String quota_str = String.format("%.1f", d_quota * 10);
                if ((int) d_quota == d_quota) {
                    quota_str = String.format("%.0f", d_quota * 10);
                }
                return new String[]{quota_str, "折"};
            } else if ("fullcutcoupon".equals(couponType)) {
                double d_quotaNote = Double.parseDouble(quotaNote);
                String quotaNote_str = String.format("%.2f", d_quotaNote);
                if ((int) d_quotaNote == d_quotaNote) {
                    quotaNote_str = String.format("%.0f", d_quotaNote);
                }
                return new String[]{quotaNote_str, "元"};
            } else if ("giftcoupon".equals(couponType)) {
                // Gift coupons show the gift value quotaNote, not the threshold quota.
                double d_quotaNote = Double.parseDouble(quotaNote);
                String quotaNote_str = String.format("%.2f", d_quotaNote);
                if ((int) d_quotaNote == d_quotaNote) {
                    quotaNote_str = String.format("%.0f", d_quotaNote);
                }
                return new String[]{quotaNote_str, "元"};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached by a null or unknown type, which matches no branch.
        return new String[]{"", ""};
    }

    /**
     * Same values and formatting as splitCouponValue, but the unit is joined to the number and the
     * second element is a type label, such as {"5元", "代金券"}.
     */
    public static String[] splitCouponValueAndType(String couponType, String quota, String quotaNote) {
        try {
            if ("deduction".equals(couponType)) {
                double d_quota = Double.parseDouble(quota);
                String quota_str = String.format("%.2f", d_quota);
                if ((int) d_quota == d_quota) {
                    quota_str = String.format("%.0f", d_quota);
                }
                return new String[]{quota_str + "元", "代金券"};
            } else if ("discount".equals(couponType)) {
                double d_quota = Double.parseDouble(quota);
                String quota_str = String.format("%.1f", d_quota * 10);
                if ((int) d_quota == d_quota) {
                    quota_str = String.format("%.0f", d_quota * 10);
                }
                return new String[]{quota_str + "折", "折扣券"};
            } else if ("fullcutcoupon".equals(couponType)) {
                double d_quotaNote = Double.parseDouble(quotaNote);
                String quotaNote_str = String.format("%.2f", d_quotaNote);
                if ((int) d_quotaNote == d_quotaNote) {
                    quotaNote_str = String.format("%.0f", d_quotaNote);
                }
                return new String[]{quotaNote_str + "元", "满减券"};
            } else if ("giftcoupon".equals(couponType)) {
                double d_quotaNote = Double.parseDouble(quotaNote);
                String quotaNote_str = String.format("%.2f", d_quotaNote);
                if ((int) d_quotaNote == d_quotaNote) {
                    quotaNote_str = String.format("%.0f", d_quotaNote);
                }
                return new String[]{quotaNote_str + "元", "礼品券"};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unknown type or any parse failure ends here with two empty strings.
        return new String[]{"", ""};
    }

    /**
     * Counts the coupons still available as totalNum from the template JSON minus the received
     * count. Any exception, such as a non-numeric receivedNum, gives 0.
     */
    public static int remainingCount(String templateJson, String receivedNum) {
        try {
            JSONObject templateObj = JsonUtil.parseObject(templateJson);
            // A template without totalNum counts as 0, so it always yields 0 remaining.
            int totalNum = templateObj.optInt("totalNum", 0);
            int received = Integer.parseInt(receivedNum);
            int remain = totalNum - received;
            // Clamped at zero: totalNum 100 with received "30" gives 70, while received "120"
            // gives 0.
            return remain >= 0 ? remain : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // Builds the state ("enable", "text", "isTimer", "showToast") of the receive button from a server response
    public static JSONObject buildButtonState(String templateJson, int remainingSeconds, int remainingCount) {
        // With no response, the state comes only from the remaining count, and the "showToast" key
        // is left out.
        if (TextUtils.isEmpty(templateJson)) {
            JSONObject newJSONObject = new JSONObject();
            if (remainingCount > 0) {
                try {
                    newJSONObject.put("enable", true);
                    newJSONObject.put("text", "立即领取");
                    newJSONObject.put("isTimer", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    newJSONObject.put("enable", false);
                    newJSONObject.put("text", "呀，抢完了!");
                    newJSONObject.put("isTimer", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return newJSONObject;
        } else {
            // Returned even when an exception stops the filling partway, so callers can get an
            // empty or partly filled object.
            JSONObject newJSONObject = new JSONObject();
            try {
                JSONObject responseObj = JsonUtil.parseObject(templateJson);
                String code = JsonUtil.getString(responseObj, "code");
                String msg = JsonUtil.getString(responseObj, "msg");
                String result = JsonUtil.getString(responseObj, "result");
                long time = 0;
                // "data" holds a time in milliseconds, or -1 as a special marker. A non-numeric
                // value makes parseLong throw before any key is put, so the result is an empty
                // object.
                if (!StringUtils.isEmpty(JsonUtil.getString(responseObj, "data"))) {
                    time = Long.parseLong(JsonUtil.getString(responseObj, "data"));
                }
                // A successful result enables the button whatever the remaining count is.
                if ("success".equals(result)) {
                    newJSONObject.put("enable", true);
                    newJSONObject.put("text", "立即领取");
                    newJSONObject.put("isTimer", false);
                } else {
                    // When nothing is left, the sold-out state wins over every error code.
                    if (remainingCount <= 0) {
                        newJSONObject.put("enable", false);
                        newJSONObject.put("text", "呀，抢完了!");
                        newJSONObject.put("isTimer", false);
                    } else {
                        String subtext = "";
                        boolean newResult = true;
                        boolean newShowToast = false;
                        boolean newIsTimer = true;
                        // These codes keep the button enabled with "立即领取" and set showToast; any
                        // code not listed below does the same.
                        if ("RAL001".equals(code)) {
                            subtext = "立即领取";
                            newShowToast = true;
                            newIsTimer = false;
                        } else if ("RDN001".equals(code)) {
                            // The countdown is the time minus remainingSeconds converted to
                            // milliseconds. For example, time 65000 with remainingSeconds 5 gives
                            // 60000 and "距离活动开始 00:01:00", with the button disabled and isTimer
                            // still true; remainingSeconds 65 gives 0, which formats as "end" and
                            // enables the button.
                            if (remainingCount > 0 && time > 0) {
                                long onlyTime = time - (remainingSeconds * 1000);
                                String onlyTimerStr = formatCountdown(onlyTime);
                                if ("end".equals(onlyTimerStr)) {
                                    subtext = "立即领取";
                                    newIsTimer = false;
                                } else {
                                    subtext = "距离活动开始 " + onlyTimerStr;
                                    newResult = false;
                                }
                            } else if (time == -1L) {
                                subtext = "今天已领完!";
                                newResult = false;
                                newIsTimer = false;
                            } else {
                                subtext = "呀，抢完了!";
                                newResult = false;
                                newIsTimer = false;
                            }
                        } else if ("RTN001".equals(code)) {
                            subtext = "呀，抢光了！";
                            newResult = false;
                            newIsTimer = false;
                        } else if ("RMAN001".equals(code)) {
                            subtext = "立即领取";
                            newShowToast = true;
                            newIsTimer = false;
                        } else if ("RRL001".equals(code)) {
                            subtext = "立即领取";
                            newShowToast = true;
                            newIsTimer = false;
                        } else if ("RTL001".equals(code)) {
                            // RTL001 and RTL002 take the same steps: -1 means sold out, and any
                            // other time runs the same countdown as RDN001, without its time > 0
                            // check.
                            if (time == -1L) {
                                subtext = "呀，抢光了！";
                                newResult = false;
                                newIsTimer = false;
                            } else {
                                long onlyTime = time - (remainingSeconds * 1000);
                                String onlyTimerStr = formatCountdown(onlyTime);
                                if ("end".equals(onlyTimerStr)) {
                                    subtext = "立即领取";
                                    newIsTimer = false;
                                } else {
                                    subtext = "距离活动开始 " + onlyTimerStr;
                                    newResult = false;
                                }
                            }
                        } else if ("RTL002".equals(code)) {
                            if (time == -1L) {
                                subtext = "呀，抢光了！";
                                newResult = false;
                                newIsTimer = false;
                            } else {
                                long onlyTime = time - (remainingSeconds * 1000);
                                String onlyTimerStr = formatCountdown(onlyTime);
                                if ("end".equals(onlyTimerStr)) {
                                    subtext = "立即领取";
                                    newIsTimer = false;
                                } else {
                                    subtext = "距离活动开始 " + onlyTimerStr;
                                    newResult = false;
                                }
                            }
                        } else if ("RVD001".equals(code)) {
                            subtext = "活动结束";
                            newResult = false;
                            newIsTimer = false;
                        } else if ("RUL001".equals(code)) {
                            subtext = "立即领取";
                            newShowToast = true;
                            newIsTimer = false;
                        } else {
                            subtext = "立即领取";
                            newShowToast = true;
                            newIsTimer = false;
                        }
                        // Each error-code path writes all four keys, and showToast is true only
                        // for the enabled paths above.
                        newJSONObject.put("enable", newResult);
                        newJSONObject.put("text", subtext);
                        newJSONObject.put("isTimer", newIsTimer);
                        newJSONObject.put("showToast", newShowToast);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return newJSONObject;
        }
    }

    // Formats milliseconds as HH:mm:ss (hours are not wrapped at 24), or "end" below one second
    private static String formatCountdown(long time) {
        // Any remaining time under one second counts as finished.
        String buyTimerStr = "end";
        if (time < 1000) {
            buyTimerStr = "end";
            return buyTimerStr;
        }
        double day, hour, miniter, second;
        day = Math.floor((time / 1000 / 60 / 60 / 24));
        // Integer division on the long works out the total whole hours, so 3725000 ms gives hour
        // 1, minute 2 and second 5, which prints as "01:02:05".
        hour = Math.floor((time / 1000 / 60 / 60));
        miniter = Math.floor((time / 1000 / 60 % 60));
        second = Math.floor((time / 1000 % 60));
        // "%02.0f" pads to two digits but does not cut longer values, so 100 hours prints as
        // "100".
        buyTimerStr = String.format("%02.0f", hour) + ":"
                + String.format("%02.0f", miniter) + ":"
                + String.format("%02.0f", second);
        return buyTimerStr;
    }

    /**
     * Computes what remains to pay after one coupon and an optional red packet, clamped at zero
     * and rounded half-up to two decimals. A missing or non-positive order amount returns 0.
     */
    public static Double calculatePayableAmount(String originAmount,
                                                AbleUseCouponEntity useCoupon,
                                                RedPacketEntity useRedPacket) {
        // Stays 0 when originAmount does not parse, which leads to the early return below.
        Double amount = 0d;
        try {
            amount = Double.parseDouble(originAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null coupon is treated as a gift coupon, which changes nothing but the red packet.
        // Each getter call below then throws, is caught, and leaves its amount at 0.
        String coupontype = useCoupon != null ? useCoupon.getCoupontype() : "giftcoupon";

        Double d_quota = 0d;
        Double d_quotanote = 0d;
        Double d_quotanotevalue = 0d;
        // quotanotevalue is parsed here but none of the branches below read it.
        try {
            d_quota = Double.parseDouble(useCoupon.getQuota());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d_quotanote = Double.parseDouble(useCoupon.getQuotanote());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d_quotanotevalue = Double.parseDouble(useCoupon.getQuotanotevalue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This check comes after the coupon parsing, so parse errors are still printed before a
        // zero result is returned.
        if (amount <= 0) {
            return 0d;
        }

        if ("deduction".equals(coupontype)) {
            // The face value is taken off only when it is less than the amount: 50 with quota 10
            // gives 40, while 8 with quota 10 stays 8.
            if (amount > d_quota) {
                amount = amount - d_quota;
            }
            // The red packet is taken off after the coupon. If its amount does not parse, it is
            // skipped.
            if (useRedPacket != null) {
                Double d_androidQuotaValue = 0d;
                try {
                    d_androidQuotaValue = Double.parseDouble(useRedPacket.getAmount());
                    amount = amount - d_androidQuotaValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("discount".equals(coupontype)) {
            // d_quota is the rate paid, such as 0.8, and discountValue is what that rate saves.
            double discountAfterValue = amount * d_quota;
            double discountValue = amount - discountAfterValue;
            // This guard compares the amount with the rate itself, so any amount above the rate
            // gets the discount.
            if (amount > d_quota) {
                if (d_quotanote == 0) {
                    amount = discountAfterValue;
                } else {
                    // quotaNote caps the saving: 200 at rate 0.8 with cap 30 saves 40, which
                    // exceeds the cap, so the amount becomes 170. With cap 50 or no cap, it
                    // becomes 160.
                    if (discountValue > d_quotanote) {
                        amount = amount - d_quotanote;
                    } else {
                        amount = discountAfterValue;
                    }
                }
            }

            if (useRedPacket != null) {
                Double d_androidQuotaValue = 0d;
                try {
                    d_androidQuotaValue = Double.parseDouble(useRedPacket.getAmount());
                    amount = amount - d_androidQuotaValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("fullcutcoupon".equals(coupontype)) {
            // The reduction applies from the threshold upward, including equality: 100 with quota
            // 100 and quotaNote 20 gives 80.
            if (amount >= d_quota) {
                amount = amount - d_quotanote;
            }

            if (useRedPacket != null) {
                Double d_androidQuotaValue = 0d;
                try {
                    d_androidQuotaValue = Double.parseDouble(useRedPacket.getAmount());
                    amount = amount - d_androidQuotaValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("giftcoupon".equals(coupontype)) {
            // Gift coupons change no price, so only the red packet lowers the amount. An unknown
            // coupon type skips even the red packet.
            if (useRedPacket != null) {
                Double d_androidQuotaValue = 0d;
                try {
                    d_androidQuotaValue = Double.parseDouble(useRedPacket.getAmount());
                    amount = amount - d_androidQuotaValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Clamping happens before rounding, so a coupon plus red packet larger than the order
        // gives 0.0, never a negative value.
        if (amount.doubleValue() < 0) {
            amount = 0d;
        }

        // new BigDecimal(double) rounds the exact binary value, so a result such as 2.675 can come
        // out as 2.67.
        BigDecimal b = new BigDecimal(amount.doubleValue());
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Keeps, in their original order, the coupons an order amount qualifies for. A null list
     * returns null, and an unparsable amount counts as 0 without any log output.
     */
    public static List<AbleUseCouponEntity> filterUsableCoupons(String originAmount,
                                                                 List<AbleUseCouponEntity> coupons) {
        if (coupons == null) {
            return null;
        }

        // With amount 0, only deduction coupons and coupons whose threshold parses as 0 or fails
        // to parse are kept.
        Double amount = 0d;
        try {
            amount = Double.parseDouble(originAmount);
        } catch (Exception e) {
        }

        // A new list is returned, and the caller's list is not changed.
        List<AbleUseCouponEntity> availableCoupons = new ArrayList<>();
        for (AbleUseCouponEntity coupon : coupons) {
            boolean availbale = false;
            String coupontype = coupon.getCoupontype();
            Double d_quota = 0d;
            Double d_quotanote = 0d;
            Double d_quotanotevalue = 0d;

            try {
                d_quota = Double.parseDouble(coupon.getQuota());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                d_quotanote = Double.parseDouble(coupon.getQuotanote());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                d_quotanotevalue = Double.parseDouble(coupon.getQuotanotevalue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Gift and full-cut coupons qualify once the amount reaches quota. For example, an
            // amount of "80" drops a full-cut coupon with quota "100".
            if ("giftcoupon".equals(coupontype)) {
                availbale = amount >= d_quota;
            } else if ("fullcutcoupon".equals(coupontype)) {
                availbale = amount >= d_quota;
            } else if ("discount".equals(coupontype)) {
                // Discounts are gated by quotaNoteValue, the same field the rule text shows as the
                // minimum spend. A missing value parses to 0, so the coupon qualifies for any
                // non-negative amount.
                availbale = amount >= d_quotanotevalue;
            } else if ("deduction".equals(coupontype)) {
                // Deduction coupons are always listed. Unknown types keep availbale false and are
                // dropped.
                availbale = true;
            }

            if (availbale) {
                availableCoupons.add(coupon);
            }
        }
        return availableCoupons;
    }
}
