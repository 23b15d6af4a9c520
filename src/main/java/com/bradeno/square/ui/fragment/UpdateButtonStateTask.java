/*
 * UI task that enables or disables the title bar's send text. The enabled and selected states
 * follow the flag, and the text color switches between the enabled color resource and
 * half-transparent white.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.resources.AppResources;

/**
 * 更新发送按钮状态任务
 */
class UpdateButtonStateTask implements Runnable {
    final SquarePublishFragment fragment;
    final boolean enabled;

    UpdateButtonStateTask(SquarePublishFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        fragment.titleBar.getRightTextView().setEnabled(enabled);
        fragment.titleBar.getRightTextView().setSelected(enabled);
        if (enabled) {
            fragment.titleBar.getRightTextView().setTextColor(fragment.getResources().getColor(AppResources.ColorIds.sendTextEnabled));
        } else {
            // An ARGB value: alpha 0x80 (128 of 255, about 50%) over white.
            fragment.titleBar.getRightTextView().setTextColor(0x80ffffff);
        }
    }
}
