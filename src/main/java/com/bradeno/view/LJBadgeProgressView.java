/*
 * An indeterminate spinner meant to sit on top of another view. attachTo moves it from any current
 * parent into the target's parent when that parent is a FrameLayout. Otherwise it wraps the target
 * in a new FrameLayout at the same position and overlays the spinner there. Sizes and margins are
 * given in dp, and the remaining public methods are aliases forwarding to show, hide, setSize,
 * setMargins and attachTo.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 扩展针对FrameLayout的带角标的圆形ProgressBar控件
 */
public class LJBadgeProgressView extends ProgressBar {
    public LJBadgeProgressView(Context context) {
        this(context, null);
    }

    public LJBadgeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public LJBadgeProgressView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
        // A view with no layout params yet fails this check and gets wrap-content FrameLayout
        // params with gravity 17, which equals Gravity.CENTER.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17);
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies the same dp margin to all four sides.
     */
    public void setMargin(int margin) {
        setMargins(margin, margin, margin, margin);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the spinner's space in the layout, unlike GONE.
        setVisibility(INVISIBLE);
    }

    /**
     * Needs existing layout params, such as those set in initView or by a parent.
     */
    public void setSize(int size) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Sizes are given in dp and converted here. Only width and height are set, so any
        // parent's layout params work.
        layoutParams.width = dp2px(size);
        layoutParams.height = dp2px(size);
        setLayoutParams(layoutParams);
    }

    /**
     * The cast requires MarginLayoutParams. FrameLayout.LayoutParams, as set in initView, extends
     * it.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.leftMargin = dp2px(left);
        layoutParams.topMargin = dp2px(top);
        layoutParams.rightMargin = dp2px(right);
        layoutParams.bottomMargin = dp2px(bottom);
        setLayoutParams(layoutParams);
    }

    public void attachTo(View target) {
        // Leaving the old parent first avoids addView rejecting a child that already has a parent,
        // so the spinner can move between targets.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (target != null) {
            // A FrameLayout parent already stacks its children, so the spinner is simply added on
            // top.
            if ((target.getParent() instanceof FrameLayout)) {
                ((FrameLayout) target.getParent()).addView(this);
            } else if ((target.getParent() instanceof ViewGroup)) {
                // 用FrameLayout包裹目标控件，再叠加进度条
                ViewGroup parent = (ViewGroup) target.getParent();
                // The target's index and original params are reused so the wrapper takes the
                // target's exact place in the parent.
                int index = parent.indexOfChild(target);
                parent.removeView(target);
                FrameLayout frameLayout = new FrameLayout(getContext());
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                frameLayout.setLayoutParams(layoutParams);
                // The target fills its wrapper.
                target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                parent.addView(frameLayout, index, layoutParams);
                frameLayout.addView(target);
                // Added last so it draws above the target.
                frameLayout.addView(this);
            } else if (target.getParent() == null) {
                // With no parent there is nothing to overlay, so the call only logs.
                Log.e(getClass().getSimpleName(), "ParentView is needed");
            }
        }
    }

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5 px, and adding 0.5
     * before the cast yields 28.
     */
    private int dp2px(float dp) {
        return (int) (0.5F + dp * getContext().getResources().getDisplayMetrics()
                .density);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        setMargins(left, top, right, bottom);
    }

    public void setBadgeSize(int size) {
        setSize(size);
    }

    public void setTargetView(View target) {
        attachTo(target);
    }

    /**
     * startProgress and stopProgress only toggle visibility; no progress value is tracked.
     */
    public void startProgress() {
        show();
    }

    public void stopProgress() {
        hide();
    }

    /**
     * Both dismiss methods only hide the view, which stays attached to its parent.
     */
    public void dismiss() {
        hide();
    }

    public void dismissDialog() {
        hide();
    }
}
