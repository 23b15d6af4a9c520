package tf56.wallet.component.switchBtn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The on/off switch of the wallet's setting rows; its "on" color is set for the whole app through
 * Configuration. setCheckedState can change the state without telling the listener.
 */
public class SwitchButton extends Switch {

    public static class Configuration {
        public static int onColor = 0xff22c23e;
    }

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThumbTintList(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Configuration.onColor, 0xffcccccc}));
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state; with notify false the listener does not hear it. */
    public void setCheckedState(boolean checked, boolean notify) {
        if (notify) {
            setChecked(checked);
        } else {
            super.setOnCheckedChangeListener(null);
            setChecked(checked);
            super.setOnCheckedChangeListener(listener);
        }
    }

    /** Shows a state the server answered, without telling the listener. */
    public void updateChecked(boolean checked) {
        setCheckedState(checked, false);
    }
}
