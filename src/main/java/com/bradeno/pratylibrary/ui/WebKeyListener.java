package com.bradeno.pratylibrary.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key on the certification page goes back in the page's history first (webBack).
 */
class WebKeyListener implements View.OnKeyListener {
    final UserCertificateActivity activity;

    WebKeyListener(UserCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            activity.webBack();
        }
        return true;
    }
}
