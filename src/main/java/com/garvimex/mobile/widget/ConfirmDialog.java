/*
 * Keeps each button's text and listener in fields so either may be set first; every setter passes
 * the current pair to the base dialog's setPositiveButton or setNegativeButton again. The title
 * and message setters just forward to the base dialog.
 */
package com.garvimex.mobile.widget;

import android.content.Context;
import android.view.View;

/**
 * Two-button dialog of the ETC screens (texts and listeners set apart); built on the app's
 * ConfirmDialog.
 */
public class ConfirmDialog extends com.bradeno.view.ConfirmDialog {

    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setPositiveText(String text) {
        positiveText = text;
        // Before a listener is set, the button gets a null listener; setting one later re-sends
        // the stored text with it.
        setPositiveButton(positiveText, positiveListener);
    }

    public void setNegativeText(String text) {
        negativeText = text;
        setNegativeButton(negativeText, negativeListener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
        setPositiveButton(positiveText, positiveListener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
        setNegativeButton(negativeText, negativeListener);
    }
}
