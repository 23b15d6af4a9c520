/*
 * Watches the password field of RegisterNewActivity. On each text change it rates the password,
 * stores the rating in partyFlag, and updates the hint text, its colour and the submit button
 * background. An empty or invalid password gets rating 0, shown as "-" in gray with the low
 * background. Ratings 1 to 3 each get their own label and colour from AppResources. Ratings 2 and
 * 3 switch the button to the high background.
 */
package com.bradeno.pratylibrary.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;

class PasswordStrengthWatcher implements TextWatcher {
    /**
     * The activity is the one whose passwordInput, partyFlag, verificationHintView and
     * submitButton this watcher reads and writes.
     */
    final RegisterNewActivity activity;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    PasswordStrengthWatcher(RegisterNewActivity registerNewActivity) {
        this.activity = registerNewActivity;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The clear button shows only while there is text. It is updated before any rating, so it
        // also updates for invalid input.
        this.activity.passwordInput.setClearVisible(charSequence.length() > 0);
        // partyFlag is reset to 0 first, so no earlier rating is left in it while the new one is
        // worked out.
        this.activity.partyFlag = 0;
        // Empty text or a password that fails isValidPassword is handled here and returns early,
        // so getPasswordStrength is only called for valid text.
        if (charSequence.length() <= 0 || !AppUtil.isValidPassword(charSequence)) {
            this.activity.partyFlag = 0;
            this.activity.verificationHintView.setText("-");
            this.activity.verificationHintView.setTextColor(Color.GRAY);
            this.activity.submitButton.setBackgroundResource(AppResources.DrawableRes.strength_low_bg);
            return;
        }
        // The rating from getPasswordStrength is stored before the switch, so partyFlag keeps it
        // whatever branch runs.
        this.activity.partyFlag = AppUtil.getPasswordStrength(charSequence.toString());
        switch (this.activity.partyFlag) {
            case 0:
                this.activity.verificationHintView.setText("-");
                this.activity.verificationHintView.setTextColor(Color.GRAY);
                this.activity.submitButton.setBackgroundResource(AppResources.DrawableRes.strength_low_bg);
                return;
            // Rating 1 uses the strength_weak colour but keeps the low background, the same button
            // look as rating 0.
            case 1:
                this.activity.verificationHintView.setText("弱");
                this.activity.verificationHintView.setTextColor(this.activity.getResources().getColor(AppResources.ColorRes.strength_weak));
                this.activity.submitButton.setBackgroundResource(AppResources.DrawableRes.strength_low_bg);
                return;
            // Rating 2 is the lowest rating that sets strength_high_bg on the submit button.
            case 2:
                this.activity.verificationHintView.setText("中");
                this.activity.verificationHintView.setTextColor(this.activity.getResources().getColor(AppResources.ColorRes.strength_medium));
                this.activity.submitButton.setBackgroundResource(AppResources.DrawableRes.strength_high_bg);
                return;
            case 3:
                this.activity.verificationHintView.setText("强");
                this.activity.verificationHintView.setTextColor(this.activity.getResources().getColor(AppResources.ColorRes.strength_strong));
                this.activity.submitButton.setBackgroundResource(AppResources.DrawableRes.strength_high_bg);
                return;
            // Any rating outside 0 to 3 leaves the hint and the button as the previous change set
            // them, while partyFlag still holds the new value.
            default:
                return;
        }
    }
}
