/*
 * Content observer for SmsVerifyView. It reads an SMS code using the view's tag and code length,
 * and posts the code into the code input only while the view holds a valid mobile number.
 */
package com.bradeno.pratylibrary.view;

import android.database.ContentObserver;
import android.os.Handler;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.utils.PlateValidator;

/**
 * 内容观察者。
 *
 */
class SmsVerifyObserver extends ContentObserver {
    final SmsVerifyView view;

    SmsVerifyObserver(SmsVerifyView view, Handler handler) {
        super(handler);
        this.view = view;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        String code = PlateValidator.readSmsCode(view.context,
                view.logTag, view.codeLength);
        // The empty check runs before isMobileNumber; an empty code also skips the update.
        if (!TextUtils.isEmpty(view.getPhoneNumber())
                && AppUtil.isMobileNumber(view.getPhoneNumber())
                && !TextUtils.isEmpty(code)) {
            // The write goes through VerifyCodeUpdater, which View.post runs on the UI thread.
            view.codeInput.post(new VerifyCodeUpdater(this, code));
        }
    }
}
