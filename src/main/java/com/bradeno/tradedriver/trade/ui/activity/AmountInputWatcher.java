/*
 * Watches the pay-money field of TradePayActivity and keeps the typed fee valid. Text that differs
 * from the last value seen, which is kept in remark, is split at dots and corrected in place. Each
 * correction rewrites payMoneyEdit and returns, so payAmount and totalAmount are only ever taken
 * from accepted or empty text. Accepted text also sets the field's text size and, for an initial
 * order, starts a voucher query through checkVouchers.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.util.TypedValue;

import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.view.AlertDialogBuilder;

import java.math.BigInteger;

class AmountInputWatcher implements TextChangeWatcher.TextChangeListener {
    /**
     * The activity whose fields this listener both reads and writes, such as remark, payMoneyEdit
     * and the two amounts.
     */
    final TradePayActivity activity;

    AmountInputWatcher(TradePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String type, String text) {
        // Only events tagged for the pay-money field are handled; every other tag is ignored.
        if (type.equals("TAG_KeyPayMoney")) {
            // Normalizes the typed fee: no leading dot or zeros, at most 5000 and two decimals
            if (TextFormatUtil.isNotEmpty(text)) {
                // The same text arriving twice is handled only once.
                if (this.activity.remark.equals(text)) {
                    return;
                }
                this.activity.remark = text;
                // String.split drops trailing empty parts, so "12." gives ["12"] and "." gives an
                // empty array.
                String[] value = text.split("\\.");
                String wholeNumberStr = null;
                String wholeNumber;
                // An empty split only happens for dot-only text such as ".", which the leading-dot
                // check below then resets to "0".
                if (value.length == 0) {
                    wholeNumber = text;
                } else {
                    if (value.length == 1) {
                        wholeNumber = value[0];
                    } else if (value.length == 2) {
                        wholeNumber = value[0];
                        wholeNumberStr = value[1];
                    } else {
                        // More than one dot removes the last two characters, so "1.2.3" becomes
                        // "1.2", and the cursor is moved to the end.
                        this.activity.payMoneyEdit.setText(text.substring(0, text.length() - 2));
                        this.activity.payMoneyEdit.setSelection(text.length() - 2);
                        return;
                    }
                }
                // Both a leading dot and a leading "00" reset the field to "0".
                if (text.startsWith(".")) {
                    this.activity.payMoneyEdit.setText("0");
                    this.activity.payMoneyEdit.setSelection(1);
                    return;
                } else if (text.startsWith("00")) {
                    this.activity.payMoneyEdit.setText("0");
                    this.activity.payMoneyEdit.setSelection(1);
                    return;
                }
                try {
                    // Integer parsing also strips a single leading zero, so "05" is rewritten as
                    // "5". A whole part too large for an int throws and clears the field.
                    int intValue = Integer.valueOf(wholeNumber);
                    if (!wholeNumber.equals(String.valueOf(intValue))) {
                        this.activity.payMoneyEdit.setText(String.valueOf(intValue));
                        return;
                    }
                    BigInteger val = new BigInteger(wholeNumber);
                    BigInteger baseVal = new BigInteger("5000");
                    // BigInteger.compareTo returns -1, 0 or 1. A value such as 5001 opens a dialog
                    // that cannot be cancelled, and its button closes the activity.
                    if (val.compareTo(baseVal) == 1) {
                        new AlertDialogBuilder(this.activity).builder().setMessage("金额超限，最多只允许付5000信息费！").setPositiveButton("我知道了", new AmountLimitOkListener(this)).setCancelable(false).setCanceledOnTouchOutside(false).show();
                        return;
                    } else if (val.compareTo(baseVal) == 0 && TextFormatUtil.isNotEmpty(wholeNumberStr)) {
                        // At exactly 5000, a non-zero fraction is capped, so "5000.5" becomes
                        // "5000.00". A fraction such as "00" is left as typed.
                        if (new BigInteger(wholeNumberStr).compareTo(new BigInteger("0")) == 1) {
                            this.activity.payMoneyEdit.setText("5000" + ".00");
                            this.activity.payMoneyEdit.setSelection(("5000" + ".00").length());
                            return;
                        }
                    }
                } catch (NumberFormatException e) {
                    // Any digits that do not parse, in either part, empty the field.
                    this.activity.payMoneyEdit.setText("");
                    return;
                }
                // Extra decimals are cut off, not rounded, so "12.345" becomes "12.34".
                if (wholeNumberStr != null && wholeNumberStr.length() > 2) {
                    this.activity.payMoneyEdit.setText(wholeNumber + "." + wholeNumberStr.substring(0, 2));
                    this.activity.payMoneyEdit.setSelection((wholeNumber + "." + wholeNumberStr.substring(0, 2)).length());
                    return;
                }
            }
            // Empty text also reaches this point, because the checks above only run for non-empty
            // text.
            this.activity.payAmount = text;
            this.activity.totalAmount = text;
            // Empty input disables submit and shrinks the text to 16dip. Non-empty input only
            // enlarges it to 20dip and does not enable submit here.
            if (this.activity.totalAmount == null || this.activity.totalAmount.length() <= 0) {
                this.activity.submitButton.setEnabled(false);
                this.activity.submitButton.setBackgroundResource(this.activity.disabledBackground);
                this.activity.payMoneyEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            } else {
                this.activity.payMoneyEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            }
            if (this.activity.isInitialOrder) {
                double totalVal = this.activity.parseAmount(this.activity.totalAmount);
                this.activity.checkVouchers(totalVal);
            }
        }
    }
}
