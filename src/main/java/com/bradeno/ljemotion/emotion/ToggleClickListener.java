/*
 * Click handler for a single-panel toggle. It flips the panel through PanelToggle.toggle, which
 * either shows it or hides it with the keyboard opened on anchor, then passes whether the panel is
 * now shown to the optional callback. All of this runs between trace enter and exit calls.
 */
package com.bradeno.ljemotion.emotion;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 单面板切换按钮的点击事件监听器
 */
@NBSInstrumented
final class ToggleClickListener implements View.OnClickListener {

    final View panel;
    final View anchor;
    final PanelToggle.ToggleCallback callback;

    ToggleClickListener(View panel,
                        View anchor,
                        PanelToggle.ToggleCallback callback) {
        this.panel = panel;
        this.anchor = anchor;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        boolean shown = PanelToggle.toggle(panel, anchor);
        // The callback is null when the toggle was bound through bindToggle, so it is skipped.
        if (callback != null) {
            callback.onToggle(shown);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
