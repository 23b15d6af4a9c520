/*
 * Builds its two children in code, a centred vertical column with the icon on top and the message
 * below, and offers setters so a list screen can supply the icon and text of its empty or failed
 * state.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty or error state of a list: an icon above a grey message, centred.
 */
public class ErrorView extends LinearLayout {

    private final ImageView iconView;
    private final TextView messageView;

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setTextColor(Color.GRAY);
        messageView.setGravity(Gravity.CENTER);
        // Both children wrap their content and the layout centres them, so a short message stays
        // in the middle instead of stretching across.
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
