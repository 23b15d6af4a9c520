/*
 * Wires toggle buttons to input panels and switches between a panel and the soft keyboard. In the
 * single-panel setup a button flips one panel through toggle. In the group setup, each
 * ToggleItem's button gets a ToggleGroupClickListener that shows the shared container and, via
 * showExclusive, only its own panel. Showing a panel hides the focused view's keyboard, and hiding
 * one opens the keyboard on newInputTools. Touch listeners are attached only when isKeyboardShown,
 * using PanelStateUtils state, is true at bind time.
 */
package com.bradeno.ljemotion.emotion;

import android.app.Activity;
import android.view.View;

/**
 * 面板切换工具类
 */
public class PanelToggle {

    // ------------------ 单面板切换逻辑 ------------------
    public static void bindToggle(View newInputTools, View toggle, View panel) {
        bindToggleWithCallback(newInputTools, toggle, panel, null);
    }

    // 切换后的回调接口,需要在切换后刷新相应UI的状态的请传此callback
    public static void bindToggleWithCallback(View newInputTools,
                                              View toggle,
                                              View panel,
                                              ToggleCallback callback) {
        // The view's context must be an Activity, or the cast throws.
        Activity activity = (Activity) newInputTools.getContext();
        if (toggle != null) {
            toggle.setOnClickListener(new ToggleClickListener(panel, newInputTools, callback));
        }
        // The state is checked once here, so no touch listener is added if the state changes after
        // binding.
        if (isKeyboardShown(activity)) {
            panel.setOnTouchListener(new ToggleTouchListener(newInputTools));
        }
    }

    // ------------------ 多面板切换逻辑 ------------------

    // panelAndToggles的每一组[toggle + toggle对应的面板]都会捆绑一个切换事件
    public static void bindToggleGroup(View newInputTools, View panelContainer, ToggleItem... panelAndToggles) {
        bindToggleGroupWithCallback(newInputTools, panelContainer, null, panelAndToggles);
    }


    public static void bindToggleGroupWithCallback(View newInputTools,
                                                   View panelContainer,
                                                   ToggleCallback callback,
                                                   ToggleItem... panelAndToggles) {
        Activity activity = (Activity) newInputTools.getContext();
        // Each listener gets the whole array so it can hide the group's other panels.
        for (ToggleItem x : panelAndToggles) {
            bindGroupClick(x, panelAndToggles, panelContainer, newInputTools, callback);
        }

        if (isKeyboardShown(activity)) {
            panelContainer.setOnTouchListener(new ToggleGroupTouchListener(newInputTools));
        }
    }


    // ------------------ private methods ------------------------

    // 显示某个面板，并且隐藏软键盘
    public static void showPanel(View panel) {
        Activity activity = (Activity) panel.getContext();
        panel.setVisibility(View.VISIBLE);
        // The panel is made visible first either way; the keyboard is hidden only when some view
        // has focus.
        if (activity.getCurrentFocus() != null) {
            KeyboardUtils.hideKeyboard(activity.getCurrentFocus());
        }
    }

    // 弹出软键盘，并视情况隐藏此面板
    public static void hidePanel(View panel, View newInputTools) {
        Activity activity = (Activity) panel.getContext();
        // The keyboard is requested first. The panel becomes INVISIBLE, keeping its layout space,
        // only if the state check then passes; otherwise it stays visible.
        KeyboardUtils.showKeyboard(newInputTools);
        if (isKeyboardShown(activity)) {
            panel.setVisibility(View.INVISIBLE);
        }
    }


    // 显示或隐藏面板，返回是否为显示
    public static boolean toggle(View panel, View newInputTools) {
        // Any state other than VISIBLE, whether INVISIBLE or GONE, counts as hidden, so the call
        // shows the panel. It returns true when the panel was shown.
        boolean toShow = panel.getVisibility() != View.VISIBLE;
        if (!toShow) {
            hidePanel(panel, newInputTools);
        } else {
            showPanel(panel);
        }
        return toShow;
    }

    // 隐藏面板并清除焦点
    public static void hideAndClearFocus(View panel) {
        Activity activity = (Activity) panel.getContext();
        View view = activity.getCurrentFocus();
        if (view != null) {
            KeyboardUtils.hideKeyboard(activity.getCurrentFocus());
            view.clearFocus();
        }
        // GONE here, unlike INVISIBLE in hidePanel, frees the panel's layout space.
        panel.setVisibility(View.GONE);
    }

    //  shown || (enterPanel && !locked)
    public static boolean shouldShowPanel(boolean shown, boolean enterPanel, boolean locked) {
        // For example, shown false, enterPanel true and locked false give true. With locked true
        // the result is false unless shown is true.
        return shown || (enterPanel && !locked);
    }

    static boolean isKeyboardShown(Activity activity) {
        return shouldShowPanel(PanelStateUtils.isShown(activity), PanelStateUtils.isEnterPanel(activity), PanelStateUtils.isLocked(activity));
    }

    // --------------------  切换工具多面板类 ---------------------
    //
    public static class ToggleItem {

        final View view;
        final View panel;

        public ToggleItem(View toggle, View panel) {
            this.view = toggle;
            this.panel = panel;
        }
    }

    // 切换后的回调接口
    public interface ToggleCallback {
        void onToggle(boolean toShown);
    }

    // 为面板组中的切换按钮绑定点击事件
    private static void bindGroupClick(ToggleItem panelAndToggle, PanelToggle.ToggleItem[] toggles, View panelContainer, View panel, ToggleCallback callback) {
        View toggle = panelAndToggle.view;
        // The parameter named panel is the view that receives the keyboard and is passed on as the
        // listener's anchor, while x is the target panel.
        View x = panelAndToggle.panel;
        toggle.setOnClickListener(new ToggleGroupClickListener(panelContainer, x, panel, toggles, callback));
    }

    // 只显示指定面板，隐藏组内其他面板
    static void showExclusive(View exclusive, ToggleItem[] panelAndToggles) {
        // Panels are compared by reference. The exclusive panel is set VISIBLE after the loop even
        // if it is not in the array.
        for (ToggleItem x : panelAndToggles) {
            if (x.panel != exclusive) {
                x.panel.setVisibility(View.GONE);
            }
        }
        exclusive.setVisibility(View.VISIBLE);
    }
}
