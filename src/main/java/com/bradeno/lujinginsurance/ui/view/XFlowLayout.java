/*
 * Measures every visible child against the parent's spec less padding and places the children left
 * to right in rows. onMeasure and onLayout run the same wrap test on the same measured sizes, so
 * they must change together. Spacing changes apply from the next measure and layout pass.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局，本行放不下时换行
 */

public class XFlowLayout
        extends ViewGroup
{

    public XFlowLayout(Context context) {
        super(context);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 两个标签的水平和垂直间隔距离
    private float verticalSpacing = 10, horizontalSpacing = 10;

    public void setHorizontalSpacing(float val) {
        horizontalSpacing = val;
    }

    public void setVerticalSpacing(float val) {
        verticalSpacing = val;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        // resolveSize of 0 keeps the spec size only under EXACTLY and gives 0 otherwise.
        width = resolveSize(width, widthMeasureSpec);
        int height = 0;
        int lineHeight = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int usedWidth = paddingLeft;
        int usedHeight = paddingTop;
        int count = getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight,
                            lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom,
                            lp.height));

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // E.g. width 300, paddings 10, children 120 wide, spacing 10: the first child ends at
            // usedWidth 140 and the second at 270. The third fails 270 + 120 + 10 = 400 > 300, so
            // it opens a new row with usedWidth 140.
            if ((usedWidth + childWidth + paddingRight) > width) {
                // 换到下一行
                usedHeight += lineHeight + verticalSpacing;
                lineHeight = childHeight;
                usedWidth = (int) (paddingLeft + childWidth + horizontalSpacing);
            } else {
                // 一行之内还可以放得下
                usedWidth += (childWidth + horizontalSpacing);
            }
            lineHeight = Math.max(childHeight, lineHeight);
        }
        // Only wraps add verticalSpacing, so a single row yields paddingTop + tallest child +
        // paddingBottom.
        height = usedHeight + lineHeight + paddingBottom;

        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int childBottom = 0;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Same test as onMeasure, so when the widths match, both passes break rows at the same
            // children.
            if ((childLeft + childWidth + paddingRight) > maxWidth) {
                // 如果本行放不下，则换行
                childLeft = getPaddingLeft();
                childTop += childBottom + verticalSpacing;
                // childBottom holds the tallest child of the current row; the next wrap drops by
                // it plus verticalSpacing.
                childBottom = childHeight;
            }
            childBottom = Math.max(childHeight, childBottom);
            child.layout(childLeft, childTop, childLeft + childWidth, childTop
                    + childHeight);
            childLeft += (childWidth + horizontalSpacing);
        }
    }

}
