/*
 * Builds and shows the update prompt: a modal dialog with scrollable release notes and two
 * buttons. Each button closes the dialog and then runs the caller's listener.
 */
package com.bradeno.tradedriver.update;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;

import tf56.tradedriver.test.R;

public class UpdateDialog {

    /**
     * 版本升级对话框
     */
    public static void show(Activity activity, String message,
                            boolean forceUpdate, View.OnClickListener okListener,
                            View.OnClickListener cancelListener) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity, R.style.dialog11);
            // Outside taps and back cannot close the dialog, so only the two buttons end it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            View dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
            dialog.setContentView(dialogview);
            // 下载
            TextView tv_downld = (TextView) dialogview.findViewById(R.id.tv_downld);
            // 取消
            TextView tv_cancel = (TextView) dialogview.findViewById(R.id.tv_cancel);
            TextView tv_details = (TextView) dialogview.findViewById(R.id.tv_details);
            // Limits the notes to half the screen height, and the movement method lets longer
            // notes scroll. For example, an 1800 px screen gives 900 px.
            tv_details.setMaxHeight(DensityUtils.getScreenHeight(activity) / 2);
            // 设置TextView可滚动
            tv_details.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_details.setText(message);

            // The cancel button's text depends on forceUpdate. The listener that runs is the same
            // one in both cases.
            if (forceUpdate) {
                tv_cancel.setText("退出");
            } else {
                tv_cancel.setText("取消");
            }

            // 下载按钮  // 监听也包含消失
            tv_downld.setOnClickListener(new DismissDialogListener(dialog, okListener));
            // 取消按钮  // 监听也包含消失
            tv_cancel.setOnClickListener(new ForceDismissClickListener(dialog, cancelListener));

            // Window attributes are changed after the content is set and before show, so the width
            // applies on first display.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
            Display display = activity.getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Uses 90% of the display width. For example, 1080 px gives 972 px.
            layoutParams.width = (int) (display.getWidth() * 0.9); // 宽度设置为屏幕的0.9
            dialogWindow.setAttributes(layoutParams);

            dialog.show();

        }
    }
}
