/*
 * Builds a title bar in code as a RelativeLayout with three blocks. The left block holds a back
 * image and a hidden text; the centred title block holds a hidden icon, the title and a hidden
 * down-arrow; the right block holds a hidden text and a hidden image. The left and right listener
 * setters target each whole block's LinearLayout and the title setters target the title block,
 * while separate setters target only the right text or the right image. The right text is a
 * RightView whose visibility, enabled and clickable changes spread to the right block, and the
 * bar's own text setters use setTextVisibility to change the text alone. The constructor reads the
 * title and right text from the layout, and onMeasure fixes the height at the minimum unless an
 * exact height is given.
 */
package com.bradeno.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back image (and left text) on the left, an icon, the title and an optional arrow
 * in the middle, a text and an image on the right. The children are built here. Until a left
 * listener is set, the back image finishes the activity that shows the bar.
 */
public class LJTitleBar extends RelativeLayout {

    /** left click callback */
    public interface OnLeftClickedListener {
        /**
         * Each of these three callbacks is wrapped in a View.OnClickListener by the setter that
         * takes it. Passing null to such a setter removes the block's click listener.
         */
        void onClick(View v);
    }

    /** left button callback */
    public interface OnTopBarLeftBtnClickListener {
        void onTopBarLeftBtnOnClick(View v);
    }

    /** title click callback */
    public interface TitleClickListener {
        void onClickTitle(View v);
    }

    private LinearLayout leftLayout;
    private ImageView leftImageView;
    private TextView leftTextView;
    private LinearLayout titleLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView titleArrowView;
    private LinearLayout rightLayout;
    /**
     * Typed as RightView so the bar can call setTextVisibility, which a plain TextView lacks.
     */
    private RightView rightTextView;
    private ImageView rightImageView;

    public LJTitleBar(Context context) {
        this(context, null);
    }

    public LJTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        buildViews(context);
        // The title and the right text may be given in the layout as android:text and
        // app:rightText, each a word or a string resource.
        titleView.setText(layoutText(context, attrs, "http://schemas.android.com/apk/res/android", "text"));
        // A missing attribute yields null, which sets an empty text. Setting the right text here
        // does not show it; it stays GONE until setRightText or setRightTextVisible.
        rightTextView.setText(layoutText(context, attrs, "http://schemas.android.com/apk/res-auto", "rightText"));
    }

    private static CharSequence layoutText(Context context, AttributeSet attrs, String ns, String name) {
        // A resource reference comes first and a literal second. For example, a @string reference
        // gives that string, "Home" gives "Home", and a missing attribute or a null AttributeSet
        // gives null.
        int res = attrs == null ? 0 : attrs.getAttributeResourceValue(ns, name, 0);
        return res != 0 ? context.getText(res) : attrs == null ? null : attrs.getAttributeValue(ns, name);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A bar not given an exact height is as high as its minimum; its children fill that.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // For example, inside a wrap_content parent the spec is AT_MOST, so the bar becomes
            // exactly its suggested minimum: 48dp (144px at density 3), or more if the
            // background's minimum is taller. The MATCH_PARENT blocks then fill that height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void buildViews(final Context context) {
        // This minimum is the height onMeasure uses whenever no exact height is given.
        setMinimumHeight(dp(48));
        int padding = dp(12);

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImageView = new ImageView(context);
        leftImageView.setImageResource(AppResources.DrawableRes.ic_back_black);
        leftLayout.addView(leftImageView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        leftTextView = newText(context, 15);
        leftTextView.setVisibility(GONE);
        leftLayout.addView(leftTextView);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftLayout, leftParams);
        // Default back action until any left setter replaces it. It finishes the Context only when
        // that is an Activity, so a bar built with another Context does nothing on tap. Passing
        // null to a left setter removes this default too.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        titleLayout.addView(iconView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        titleView = newText(context, 18);
        titleView.setSingleLine(true);
        // Long titles stay on one line and are cut with an ellipsis at about 10 ems.
        titleView.setMaxEms(10);
        titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        titleLayout.addView(titleView);
        titleArrowView = newText(context, 12);
        titleArrowView.setText(" \u25BC");
        titleArrowView.setVisibility(GONE);
        titleLayout.addView(titleArrowView);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The title block is centred on the whole bar regardless of the side blocks' widths, so
        // the title stays centred when only one side is shown.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleLayout, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        // styleText is generic so that the RightView keeps its type for the field.
        rightTextView = styleText(new RightView(context), 15);
        // Only the text is hidden here; the overridden setVisibility would hide the whole right
        // block as well.
        rightTextView.setTextVisibility(GONE);
        rightLayout.addView(rightTextView);
        rightImageView = new ImageView(context);
        rightImageView.setVisibility(GONE);
        rightLayout.addView(rightImageView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);
    }

    private TextView newText(Context context, int sizeSp) {
        return styleText(new TextView(context), sizeSp);
    }

    private <T extends TextView> T styleText(T textView, int sizeSp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(0xff333333);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    // ---- title ----

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setCityText(String city) {
        setTitle(city);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleArrowVisible(boolean visible) {
        titleArrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnTitleClickListener(final TitleClickListener listener) {
        // A null listener clears the title click listener; otherwise the callback is wrapped.
        titleLayout.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickTitle(v);
            }
        });
    }

    public void setTitleClickListener(OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
    }

    public void setTitleBarClickListener(OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
    }

    public void setTitleBarListener(OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
    }

    public void setTitleBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setBackgroundRes(int resId) {
        setBackgroundResource(resId);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ImageView getLogoView() {
        // Unlike getIconView, this getter also makes the icon visible, so an image loaded into it
        // shows without another call.
        iconView.setVisibility(VISIBLE);
        return iconView;
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    // ---- left ----

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public ImageView getLeftImage() {
        return leftImageView;
    }

    public ImageView getLeftView() {
        return leftImageView;
    }

    public ImageView getBackImage() {
        return leftImageView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public void setLeftImage(int resId) {
        leftImageView.setImageResource(resId);
        leftImageView.setVisibility(VISIBLE);
    }

    public void setLeftImage(Drawable drawable) {
        leftImageView.setImageDrawable(drawable);
        leftImageView.setVisibility(VISIBLE);
    }

    public void setLeftIcon(int resId) {
        setLeftImage(resId);
    }

    public void setLeftIcon(Drawable drawable) {
        setLeftImage(drawable);
    }

    public void setLeftVisible(boolean visible) {
        // INVISIBLE rather than GONE: the left block keeps its space, so the title layout does not
        // shift, and the block takes no taps.
        leftLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setBackVisible(boolean visible) {
        setLeftVisible(visible);
    }

    public void setLeftIconVisible(boolean visible) {
        // Only the image is hidden; the left text and the block's click handling stay as they
        // were.
        leftImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setOnLeftClickListener(final OnTopBarLeftBtnClickListener listener) {
        leftLayout.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTopBarLeftBtnOnClick(v);
            }
        });
    }

    public void setOnLeftClickedListener(final OnLeftClickedListener listener) {
        leftLayout.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setLeftListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setOnBackClickListener(final TitleClickListener listener) {
        leftLayout.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickTitle(v);
            }
        });
    }

    public void setBackClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setBackListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    // ---- right ----

    /**
     * The right view (getRightView): the right text, standing for the whole right side. Callers
     * give the bar a right text or a right image and then show or hide "the right view", so its
     * visibility is the right side's (text, image and the right click alike), and so are its
     * enabled and clickable states (a disabled or unclickable right view takes no tap); the bar's
     * own text calls show or hide the text alone (setTextVisibility).
     */
    private class RightView extends TextView {
        RightView(Context context) {
            super(context);
        }

        /**
         * Hiding the right view hides the whole right block, including the image.
         */
        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            rightLayout.setVisibility(visibility);
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            // Keeps the block's enabled state in step with the text's, so a disabled right view
            // also stops the block's click from running.
            rightLayout.setEnabled(enabled);
        }

        @Override
        public void setClickable(boolean clickable) {
            super.setClickable(clickable);
            rightLayout.setClickable(clickable);
        }

        /** a tap on a right text without a listener of its own is the right side's */
        @Override
        public boolean performClick() {
            // A performClick on a text that has no listener of its own is passed to the right
            // block. After setRightTextClickListener, the text's own listener runs instead.
            return hasOnClickListeners() ? super.performClick() : rightLayout.performClick();
        }

        void setTextVisibility(int visibility) {
            // Calls super directly, bypassing this class's setVisibility, so only the text
            // changes.
            super.setVisibility(visibility);
        }
    }

    public TextView getRightView() {
        return rightTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** the right text, e.g. as the anchor of a menu */
    public TextView getText() {
        return rightTextView;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
        // Uses setTextVisibility, so a right block hidden by setRightVisible(false) stays hidden.
        rightTextView.setTextVisibility(VISIBLE);
    }

    public void setRightTitle(String text) {
        setRightText(text);
    }

    public void setRightTextVisible(boolean visible) {
        rightTextView.setTextVisibility(visible ? VISIBLE : GONE);
    }

    public void showRightText(boolean visible) {
        setRightTextVisible(visible);
    }

    public void setRightVisible(boolean visible) {
        // INVISIBLE keeps the right block's width. The text and image visibilities are untouched,
        // so showing the block again restores them as they were.
        rightLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void showRight(boolean visible) {
        setRightVisible(visible);
    }

    public void setRightButtonVisible(boolean visible) {
        setRightVisible(visible);
    }

    /** Enabling the right side also shows it (a right view hidden before, e.g. 反馈 until a call). */
    public void setRightEnabled(boolean enabled) {
        if (enabled) {
            // Going through RightView.setVisibility makes both the text and the right block
            // visible, even when no right text was set. Disabling leaves visibility alone.
            rightTextView.setVisibility(VISIBLE);
        }
        rightLayout.setEnabled(enabled);
        rightTextView.setEnabled(enabled);
        // All three are set, so a disabled bar takes no tap on the block, the text or the image.
        rightImageView.setEnabled(enabled);
    }

    public void setRightImage(int resId) {
        rightImageView.setImageResource(resId);
        // Setting an image reveals only the image; the right block must be visible as well for it
        // to show.
        rightImageView.setVisibility(VISIBLE);
    }

    public void setRightIcon(int resId) {
        setRightImage(resId);
    }

    public void setRightImageResource(int resId) {
        setRightImage(resId);
    }

    public void setActionIcon(int resId) {
        setRightImage(resId);
    }

    public void setMenuImage(int resId) {
        setRightImage(resId);
    }

    public void setRightDrawable(Drawable drawable) {
        rightImageView.setImageDrawable(drawable);
        rightImageView.setVisibility(VISIBLE);
    }

    public void setRightImageVisible(boolean visible) {
        rightImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIconVisible(boolean visible) {
        setRightImageVisible(visible);
    }

    public void setRightClickListener(OnClickListener listener) {
        // The listener goes on the block, so a tap anywhere on it reaches the listener unless the
        // text or image under the tap has a listener of its own.
        rightLayout.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setOnActionClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setMenuClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        // With its own listener the text consumes taps in its area, and RightView.performClick no
        // longer forwards to the block.
        rightTextView.setOnClickListener(listener);
    }

    public void setOnRightTextClickListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public void setRightImageClickListener(OnClickListener listener) {
        // With its own listener the image consumes taps in its area, so the block listener no
        // longer runs for them.
        rightImageView.setOnClickListener(listener);
    }

    public void setOnRightImageClickListener(OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
    }

    public void setRightIconClickListener(OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
    }
}
