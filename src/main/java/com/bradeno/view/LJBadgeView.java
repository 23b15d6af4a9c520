/*
 * A horizontal row inflated from a badge layout, holding a text label and an optional icon on the
 * right. Clicks set on the view go to the label only. Each icon setter shows the icon with its own
 * drawable and click handler, so whichever setter is called last decides the icon.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带角标的控件
 *
 */
public class LJBadgeView extends LinearLayout {
    private TextView label;
    private ImageView icon;

    public LJBadgeView(Context context) {
        this(context, null);
    }

    public LJBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attaching to this during inflation makes the layout's views children of this
        // LinearLayout, so findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_badge, this,
                true);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.badge_background));

        label = (TextView) findViewById(R.id.tv_badge_text);
        icon = (ImageView) findViewById(R.id.iv_badge_icon);
    }

    public void setText(String text) {
        label.setText(text);
    }

    /**
     * The listener goes on the label instead of the whole row, so the icon and the row's
     * background do not receive it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        label.setOnClickListener(listener);
    }

    /**
     * 设置右侧图标类型
     *
     * @param listener 图标点击监听，为空时不处理
     */
    public void setPrimaryIconListener(OnClickListener listener) {
        // A null listener returns early, so the icon cannot be hidden or cleared through this
        // method.
        if (listener == null) {
            return;
        }
        icon.setVisibility(VISIBLE);
        icon.setImageDrawable(getResources().getDrawable(
                R.drawable.ic_badge_primary));
        icon.setOnClickListener(listener);

    }

    /**
     * 设置右侧图标类型
     *
     * @param listener 图标点击监听，为空时不处理
     */
    public void setSecondaryIconListener(OnClickListener listener) {
        // Follows the same null rule as the primary setter.
        if (listener == null) {
            return;
        }
        icon.setVisibility(VISIBLE);
        icon.setImageDrawable(getResources().getDrawable(
                R.drawable.ic_badge_secondary));
        icon.setOnClickListener(listener);
    }
}
