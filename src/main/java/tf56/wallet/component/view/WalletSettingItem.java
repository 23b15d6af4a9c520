/*
 * Lays out a horizontal row in code: a title that takes the free width and a SwitchButton at the
 * right end, with equal padding on all sides. Callers reach the switch through getSwitchButton to
 * attach a listener or set its state.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import tf56.wallet.component.switchBtn.SwitchButton;

/**
 * A setting row: its title (the android:text of the row) and an on/off switch.
 */
public class WalletSettingItem extends LinearLayout {

    private final TextView titleView;
    private final SwitchButton switchButton;

    public WalletSettingItem(Context context) {
        this(context, null);
    }

    public WalletSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels, e.g. 36 px on a density-3 screen.
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        if (attrs != null) {
            // A resource reference in android:text wins; otherwise the literal value is used,
            // which is null when the attribute is absent and leaves the title empty.
            int textResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if (textResId != 0) {
                titleView.setText(textResId);
            } else {
                titleView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            }
        }
        // Width 0 with weight 1 lets the title fill whatever the switch leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchButton = new SwitchButton(context);
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }
}
