/*
 * Text watcher on the security login screen that repaints the login button after each edit. The
 * button gets the active background when the activity's hasText check passes on the new text, and
 * the inactive background otherwise.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.pratylibrary.R;

class ButtonStateTextWatcher implements TextWatcher {

  final PartyLoginForSecurityActivity target;

  ButtonStateTextWatcher(PartyLoginForSecurityActivity target) {
    this.target = target;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Runs on every change, so clearing the field switches back to the inactive background at
    // once; only the background resource is changed here.
    if (target.hasText(charSequence)) {
      target.loginButton.setBackgroundResource(R.DrawableRes.button_active_bg);
    } else {
      target.loginButton.setBackgroundResource(R.DrawableRes.button_inactive_bg);
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
