/*
 * Coupon table row with a name, a subtitle and a count: the constructor inflates a layout and
 * caches the three text views and their container, and callers set text and state through setters
 * or work on the exposed views directly. setLabelText and setName write the same name view, and
 * setSubtitle, setSubtitleResId and setValueText all write the subtitle view that getValueView
 * returns, so the last call wins.
 */
package com.bradeno.lbc.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

/**
 * 使用双行表格视图
 */
public class TableViewCouponItem extends RelativeLayout {
    private LinearLayout container;
    private TextView nameView;
    private TextView subtitleView;
    private TextView countView;

    public TableViewCouponItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableViewCouponItem(Context context) {
        this(context, null);
    }

    public TableViewCouponItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(Resources2.Layout.widget_table_view_coupon_item, this, true);

        nameView = (TextView) findViewById(Resources2.ColorRes.tv_coupon_item_name);
        subtitleView = (TextView) findViewById(Resources2.ColorRes.tv_coupon_item_subtitle);
        countView = (TextView) findViewById(Resources2.ColorRes.tv_coupon_item_count);
        container = (LinearLayout) findViewById(Resources2.ColorRes.ll_coupon_item_container);
    }

    public TextView getCountView() {
        return this.countView;
    }

    public TextView getNameView() {
        return this.nameView;
    }

    public TextView getSubtitleView() {
        return this.subtitleView;
    }

    public LinearLayout getContainer() {
        return this.container;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * For a positive count, shared rows show "共" + count + "张" and others count + "张可用", e.g. 3
     * gives "共3张" or "3张可用", and name and count use the enabled color. Zero or a negative count
     * shows a string resource chosen by isShared and uses the disabled color.
     */
    public void setCount(int count, boolean isShared) {
        if (count > 0) {
            countView.setText(isShared ? "共" + count + "张" : count + "张可用");
            nameView.setTextColor(getResources().getColor(Resources2.Animation2.coupon_item_text_enabled));
            countView.setTextColor(getResources().getColor(Resources2.Animation2.coupon_item_text_enabled));
        } else {
            countView.setText(isShared ? Resources2.StringRes.coupon_total_none : Resources2.StringRes.coupon_available_none);
            nameView.setTextColor(getResources().getColor(Resources2.Animation2.coupon_item_text_disabled));
            countView.setTextColor(getResources().getColor(Resources2.Animation2.coupon_item_text_disabled));
        }
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setSubtitleResId(int resId) {
        subtitleView.setText(resId);
    }

    /**
     * Sets the enabled state of the container, name and subtitle; the count view's state is left
     * alone, and setCount handles its color.
     */
    public void setAvailable(boolean available) {
        if (available) {
            container.setEnabled(true);
            nameView.setEnabled(true);
            subtitleView.setEnabled(true);
        } else {
            container.setEnabled(false);
            nameView.setEnabled(false);
            subtitleView.setEnabled(false);
        }
    }

    /**
     * The listener is attached to the container rather than this view, and setAvailable(false)
     * disables that container, so a disabled row does not report clicks.
     */
    public void setClickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    /**
     * The row's label (its name view), e.g. whether a coupon is chosen.
     */
    public void setLabelText(String label) {
        nameView.setText(label);
    }

    /**
     * The row's value (its subtitle view), e.g. the discount of the chosen coupon.
     */
    public TextView getValueView() {
        return subtitleView;
    }

    public void setValueText(String value) {
        subtitleView.setText(value);
    }
}
