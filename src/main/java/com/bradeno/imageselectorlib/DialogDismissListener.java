/*
 * Click listener that closes the selector's warning dialog and removes the movement method from
 * the text view given at construction.
 */
package com.bradeno.imageselectorlib;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 对话框dismiss监听
 */
@NBSInstrumented
class DialogDismissListener implements View.OnClickListener {
    final ImageSelector selector;

    final TextView textView ;

    /**
     * @param textView
     *            文本
     */
    DialogDismissListener(ImageSelector imageSelector, TextView textView) {
        this.selector = imageSelector;
        this.textView = textView;
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        selector.warningDialog.dismiss(); // 取消警告框
        // Clearing the movement method stops the text view from handling link clicks once the
        // dialog is gone.
        this.textView.setMovementMethod(null); // 取消超链接
        NBSEventTraceEngine.onClickEventExit();
    }

}
