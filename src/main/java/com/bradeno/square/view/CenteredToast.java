/*
 * Toast with an inflated custom layout that holds a message and an icon, shown briefly in the
 * centre of the screen. Both views are found once in the constructor and kept in fields, so
 * setText and setIcon change the custom view. The two-argument constructor uses the app's default
 * toast icon.
 */
package com.bradeno.square.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.app.AppResources;

public class CenteredToast extends Toast {
    private ImageView iconView;
    private TextView messageView;

    /**
     * 构造器
     * @param context 上下文
     * @param messageResId 消息id
     * @param iconResId 图标id
     */
    public CenteredToast(Context context, int messageResId, int iconResId) {
        super(context);

        View view = View.inflate(context, AppResources.LayoutIds.centeredToast, null);

        messageView = (TextView)view.findViewById(AppResources.IdRes.toastMessage);
        messageView.setText(messageResId);

        iconView = (ImageView)view.findViewById(AppResources.IdRes.toastIcon);
        iconView.setImageResource(iconResId);

        setView(view);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 构造器
     * @param context 上下文
     * @param messageResId 消息资源的id
     */
    public CenteredToast(Context context, int messageResId) {
        this(context, messageResId, AppResources.DrawableIds.toastDefaultIcon);
    }

    @Override
    public void setText(CharSequence text) {
        // The base setText works only on toasts built by makeText, so the text goes straight to
        // the custom message view.
        messageView.setText(text);
    }

    /**
     * 设置当前消息的图标
     * @param iconResId 消息的图标的id
     */
    public void setIcon(int iconResId) {
        iconView.setImageResource(iconResId);
    }
}
