/*
 * Dialog in the app's bottom-dialog style whose window, once created, is pinned to the bottom of
 * the screen with wrap-content height. Its width comes from the theme's layout_width attribute, or
 * match-parent when the theme sets none.
 */
package com.bradeno.square.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bradeno.app.AppResources;

public class BottomDialog extends Dialog{

    /**
     * 构造函数
     * @param context 上下文
     */
    public BottomDialog(Context context) {
        super(context, AppResources.StyleIds.bottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        // 获取覆盖对话框的width属性默认值
        TypedArray a = getContext().obtainStyledAttributes(new int[] { android.R.attr.layout_width });

        try {
            // 设置宽度
            params.width = a.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT);
        } finally {
            // 回收类型化数组，把它回到池中
            a.recycle();
        }

        // The edited attributes take effect only after they are written back to the window.
        window.setAttributes(params);
    }
}
