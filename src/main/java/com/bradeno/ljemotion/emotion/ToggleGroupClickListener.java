/*
 * Click handler for one button in a panel group. If the container is hidden, it shows the
 * container and only the target panel. If the container and target are both visible, it hides the
 * container and opens the keyboard on anchorView. If only the container is visible, it switches to
 * the target panel. The callback runs only in the first two cases.
 */
package com.bradeno.ljemotion.emotion;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 多面板切换按钮的点击事件监听器
 */
@NBSInstrumented
final class ToggleGroupClickListener implements View.OnClickListener {

    // 面板容器
    final View panel;

    // 被点击的目标面板
    final View target;

    // 隐藏面板容器时弹出软键盘的视图
    final View anchorView;

    // 同组的数据项
    final PanelToggle.ToggleItem[] items;

    final PanelToggle.ToggleCallback callback;

    ToggleGroupClickListener(View panelContainer, View targetPanel, View anchor, PanelToggle.ToggleItem[] groups, PanelToggle.ToggleCallback callback) {
        this.panel = panelContainer;
        this.target = targetPanel;
        this.anchorView = anchor;
        this.items = groups;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Stays null when only switching panels inside an open container, so the callback is
        // skipped because the container's visibility did not change.
        Boolean shown = null;

        // 面板容器处于显示状态
        if (panel.getVisibility() == View.VISIBLE) {

            // 目标面板已打开
            if (target.getVisibility() == View.VISIBLE) {

                // 隐藏面板容器
                PanelToggle.hidePanel(panel, anchorView);
                shown = false;
            }
            // 目标面板已关闭
            else {
                PanelToggle.showExclusive(target, items);
            }
        }
        // 面板容器处于隐藏状态
        else {
            // The container is shown before its children are switched, and showPanel hides the
            // focused view's keyboard.
            PanelToggle.showPanel(panel);
            shown = true;
            PanelToggle.showExclusive(target, items);
        }
        // 回调切换结果
        if (callback != null && shown != null) {
            callback.onToggle(shown);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
