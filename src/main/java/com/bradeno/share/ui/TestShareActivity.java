/*
 * A one-button screen for trying the share panel; the tap is handled by ShareTestClickListener,
 * which is given this activity.
 */
package com.bradeno.share.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * Tries the share panel with sample content.
 */
public class TestShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("分享");
        button.setOnClickListener(new ShareTestClickListener(this));
        // The button is the whole content view, so it fills the screen.
        setContentView(button);
    }
}
