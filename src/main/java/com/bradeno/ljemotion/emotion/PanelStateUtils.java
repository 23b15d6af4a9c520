package com.bradeno.ljemotion.emotion;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * The keyboard state of an activity as the panel toggles see it.
 */
public class PanelStateUtils {

    private PanelStateUtils() {
    }

    /** true when the soft keyboard covers (more than a quarter of) the window */
    public static boolean isShown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        return height > 0 && height - visible.bottom > height / 4;
    }

    /** true when an input field has the focus, so the keyboard is about to show */
    public static boolean isEnterPanel(Activity activity) {
        return activity.getCurrentFocus() instanceof EditText;
    }

    /** true when the window keeps the keyboard hidden */
    public static boolean isLocked(Activity activity) {
        int state = activity.getWindow().getAttributes().softInputMode
                & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
        return state == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }
}
