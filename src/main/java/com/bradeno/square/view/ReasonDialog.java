/*
 * Builds and shows a cancelable, centred dialog of four report reasons. setActivity and
 * setListener must be called before show. show inflates the layout, attaches one shared
 * ReasonClickListener to all four options and sizes the window to 90% of the display width. The
 * dialog and listener fields are package-visible so that the click handler can dismiss the dialog
 * and deliver the choice.
 */
package com.bradeno.square.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradeno.app.AppResources;

/**
 * ReasonDialog的类
 */
public class ReasonDialog {
    /**
     * Codes passed to the listener as the selected argument, one for each option view from
     * reasonOptionOne to reasonOptionFour.
     */
    public static final int REASON_ONE = 1;
    public static final int REASON_TWO = 2;
    public static final int REASON_THREE = 3;
    public static final int REASON_FOUR = 4;

    Dialog dialog;
    OnReasonSelectedListener listener;
    private Activity activity;
    private View.OnClickListener optionClickListener = new ReasonClickListener(this);

    /**
     * 设置activity
     * @param activity 当前activiy
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置监听器
     * @param listener 当前监听器
     */
    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 显示原因选择对话框
     */
    public void show() {
        // Each call builds a new Dialog and replaces the field, so the click handler dismisses the
        // one shown most recently.
        dialog = new Dialog(activity, AppResources.StyleIds.reasonDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View view = LayoutInflater.from(activity).inflate(AppResources.LayoutIds.reasonDialog, null);
        dialog.setContentView(view);

        TextView optionOne = (TextView)view.findViewById(AppResources.IdRes.reasonOptionOne);
        TextView optionTwo = (TextView)view.findViewById(AppResources.IdRes.reasonOptionTwo);
        TextView optionThree = (TextView)view.findViewById(AppResources.IdRes.reasonOptionThree);
        TextView optionFour = (TextView)view.findViewById(AppResources.IdRes.reasonOptionFour);

        optionOne.setOnClickListener(optionClickListener);
        optionTwo.setOnClickListener(optionClickListener);
        optionThree.setOnClickListener(optionClickListener);
        optionFour.setOnClickListener(optionClickListener);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        Display display = activity.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 90% of the display width truncated to an int, so a 1080-pixel display gives
        // 972.
        lp.width = (int)(display.getWidth() * 0.9);

        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 原因选择的监听器
     */
    public interface OnReasonSelectedListener {
        public void onReasonSelected(int selected, String reason);
    }
}
