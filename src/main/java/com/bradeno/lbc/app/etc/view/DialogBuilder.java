/*
 * Builds and shows an alert dialog from R.layout.alert_dialog with an optional title, message,
 * custom view and confirm and cancel buttons. build() inflates the layout, hides every part and
 * creates the Dialog, so it must run before any setter, setCancelable or show(). Setters only fill
 * in text and set the has* flags. show() calls updateButtons, which turns those flags into
 * visibility and text sizes, and then shows the dialog. The button listeners read the
 * package-private dialog field to close the dialog after a click.
 */
package com.bradeno.lbc.app.etc.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.lbc.R;

/**
 * 自定义的对话框
 * 用法：
 * 1:create dialog, build();
 * 2:setTitle(String text);/setMessage(String text);/setCustomView(View view);
 * 3:setConfirmButton(String btnText, View.OnClickListener listener);
 * 4:setCancelButton(String btnText, View.OnClickListener listener);
 * 5:show();
 */
public class DialogBuilder {
	/**
	 * 要显示的自定义DIALOG
	 */
    Dialog dialog;
   /**
    * 底层的内容
    */
    private LinearLayout contentLayout;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 要显示的消息
     */
    private TextView messageView;
    /**
     * 取消按钮
     */
    private Button cancelButton;
    /**
     * 确认按钮
     */
    private Button confirmButton;
    /**
     * 是否有标题
     */
    private boolean hasTitle = false;
    /**
     * 是否有消息
     */
    private boolean hasMessage = false;
    /**
     * 是否有确认
     */
    private boolean hasConfirm = false;
    /**
     * 是否有取消
     */
    private boolean hasCancel = false;
    /**
     * 要显示的自定义的view的容器
     */
    private ViewGroup customContainer = null;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 屏幕
     */
    private Display display;
    /**
     * 初始
     * @param context 上下文
     */
    public DialogBuilder(Context context) {
        // The default display is kept so that build() can size the dialog from the screen width.
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        // Does nothing before build() has created the dialog, or once it is no longer showing.
        if (dialog != null && dialog.isShowing()) {
        	dialog.dismiss();
        }
    }
    /**
     * 生成
     * @return DialogBuilder
     */
    public DialogBuilder build() {
        // 加载对话框的布局
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
        contentLayout = (LinearLayout) view.findViewById(R.id.lay_alert_dialog);
        // 标题显示
        titleView = (TextView) view.findViewById(R.id.txt_title);
        // Every part starts hidden; updateButtons later shows only the parts the setters flagged.
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        // 取消
        cancelButton = (Button) view.findViewById(R.id.btn_neg);
        cancelButton.setVisibility(View.GONE);
        confirmButton = (Button) view.findViewById(R.id.btn_pos);
        confirmButton.setVisibility(View.GONE);

        // 创建对话框
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width is 85% of the display width, e.g. a 1080px screen gives (int)(1080 * 0.85) =
        // 918px; height wraps the content.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        customContainer = (ViewGroup) view.findViewById(R.id.customPanel);
        return this;
    }

    /**
     * 设置标题
     * @param title 标题
     * @return DialogBuilder
     */
    public DialogBuilder setTitle(String title) {
        // A null or empty title leaves hasTitle false, so the title stays hidden.
        if (title != null && !"".equals(title)) {
            hasTitle = true;
            titleView.setText(title);
        }
        return this;
    }

    public DialogBuilder setTitleColor(int color) {
        // A color of 0 is ignored, and the layout's own title color stays.
        if (color != 0) {
            titleView.setTextColor(color);
        }
        return this;
    }

    /**
     * @param message 消息
     * @return DialogBuilder
     */
    public DialogBuilder setMessage(String message) {
        // TextUtils.isEmpty covers both null and "", and either one keeps the message hidden.
        if (!TextUtils.isEmpty(message)) {
            hasMessage = true;
            messageView.setText(message);
        }
        return this;
    }

    /**
     * 设置对话框是否取消
     * @param cancelable 是否可以取消
     * @return DialogBuilder
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        // dialog is null until build() runs, so this must come after it.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 确认键动作
     * @param text 确认键文字
     * @param listener OnClickListener
     * @return DialogBuilder
     */
    public DialogBuilder setConfirmButton(String text,
            final View.OnClickListener listener) {
        // Text or listener alone is enough to flag the button; null or empty text falls back to
        // "确定". When both are null nothing is recorded, and updateButtons may show its own default
        // button.
        if (text != null || listener != null) {
            hasConfirm = true;
            if (text != null && !"".equals(text)) {
                confirmButton.setText(text);
            } else {
                confirmButton.setText("确定");
            }

            confirmButton.setOnClickListener(new ConfirmClickListener(this,listener));
        }
        return this;
    }
    /**
     * 取消键动作
     * @param text 取消键文字
     * @param listener OnClickListener
     * @return DialogBuilder
     */
    public DialogBuilder setCancelButton(String text,
            final View.OnClickListener listener) {
        // Same rules as the confirm button, with "取消" as the fallback text.
        if (text != null || listener != null) {
            hasCancel = true;
            if (text != null && !"".equals(text)) {
                cancelButton.setText(text);
            } else {
                cancelButton.setText("取消");
            }
            cancelButton.setOnClickListener(new CancelClickListener(this,listener));
        }
        return this;
    }

    /**
     * 根据设置更新标题、消息和按钮的显示
     */
    private void updateButtons() {
        // Runs from show(), so the order of the setter calls does not change the result.
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
            // Overrides the 16sp set above: a title alone is 16sp, a title with a message is 18sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // With no button set, a default "确定" button that only dismisses is shown, so the dialog
        // always has a visible button.
        if (!hasConfirm && !hasCancel) {
            confirmButton.setText("确定");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new DismissClickListener(this));
        }

        // The four checks cover every combination of hasConfirm and hasCancel, so only the flagged
        // buttons become visible.
        if (hasConfirm && hasCancel) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }

        if (hasConfirm && !hasCancel) {
            confirmButton.setVisibility(View.VISIBLE);
        }

        if (!hasConfirm && hasCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 自定义设置view
     * @param view 内容视图
     * @return DialogBuilder
     */
    public DialogBuilder setCustomView(View view) {
        // Clears any earlier title; a later setTitle sets the flag again and the title is shown.
        hasTitle = false;
        titleView.setVisibility(View.GONE);
        // Only the newest custom view is kept; the view passed must have no parent, or addView
        // throws.
        customContainer.removeAllViews();
        customContainer.addView(view);
        return this;
    }
    /**
     * 显示
     */
    public void show() {
        // Visibility is applied just before showing, so every setter call made before show() takes
        // effect.
        updateButtons();
        dialog.show();
    }
}
