/*
 * Content observer that, on each change, reads an SMS code for SmsSendView and posts it into the
 * code input.
 */
package com.bradeno.pratylibrary.view;

import android.database.ContentObserver;
import android.os.Handler;
import android.text.TextUtils;

import com.bradeno.pratylibrary.utils.PlateValidator;

/**
 * 内容观察者。
 *
 */
class SmsContentObserver extends ContentObserver {
    final SmsSendView view;

    SmsContentObserver(SmsSendView view, Handler handler) {
        super(handler);
        this.view = view;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Reads with the view's context, a fixed keyword and a code length of 4.
        String code = PlateValidator.readSmsCode(view.context, "传化物流",
                4);
        // An empty or null result leaves the code input unchanged.
        if (!TextUtils.isEmpty(code)) {
            // View.post moves the update onto the UI thread, whatever thread delivers onChange.
            view.codeInput.post(new SmsCodeUpdater(this, code));
        }
    }
}
