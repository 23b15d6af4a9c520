/*
 * Arranges the title TextView, content children and an optional icon ImageView in wrapping rows,
 * and paints border stripes. The constructor adds the title and icon as the first two children and
 * reads styled attributes into the fields. onMeasure walks the children to size the rows and saves
 * its specs; onLayout re-measures each child with those saved specs and repeats the same row
 * arithmetic to place it, so the two passes must be changed together. onDraw paints the stripes
 * selected by borderMode.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.lujinginsurance.R2;

/**
 * @描述: 钱包条目布局（标题 + 内容 + 可选图标）
 */
public class WalletItemLayout
        extends ViewGroup
{
    /**
     * Values for borderMode read in onDraw: TOP paints a full-width top stripe, MIDDLE only an
     * inset top stripe, BOTTOM a full-width bottom stripe plus an inset top stripe, and BOTH
     * full-width top and bottom stripes; the default -1 or any other value paints none.
     */
    public final static int MODE_TOP = 0;

    public final static int MODE_MIDDLE = 1;

    public final static int MODE_BOTTOM = 2;

    public final static int MODE_BOTH = 3;

    private float lineSpacing = 10; // 上下空间间隔

    /**
     * Used as raw pixels between content children and, multiplied by screen density, as the
     * default itemGap; e.g. density 3 gives an itemGap of 30 px.
     */
    private float itemSpacing = 10; // 标签间隔

    private int itemGap; // 标题与内容间隔

    // 上下边框
    private int borderMode = -1;

    private int lineWidth;

    private Paint linePaint;

    // 文本布局对齐
    private int textGravity = 0;

    // 子布局对齐
    private int childGravity = 1;

    // 标题文局
    private TextView titleView;

    /**
     * Created by the constructor as the second child; it stays GONE unless the hasIcon attribute
     * is true, and GONE children are skipped by measure and layout.
     */
    private View iconView = null;

    /**
     * Start and end insets of the inset top stripe. They are copied from the raw paddingLeft and
     * paddingRight attributes, so an absent side gives 0 even though the view then uses the
     * default padding there.
     */
    private int endLineInset = 0;

    private int startLineInset = 0;

    private boolean hasStartLine;

    private boolean hasEndLine;

    private int iconGap = 0;

    private boolean hasIcon = false;

    /**
     * Last specs handed to onMeasure; onLayout re-measures children with them, so it expects
     * onMeasure to have run first.
     */
    private int widthSpec;

    private int heightSpec;

    public WalletItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroup skips onDraw unless this flag is cleared, and the border stripes are painted
        // there.
        this.setWillNotDraw(false);

        titleView = new TextView(context);
        titleView.setText("");
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title is child 0 and the icon is child 1, so children inflated from XML come after
        // them in row order.
        addView(titleView);

        iconView = new ImageView(context);
        ((ImageView) iconView).setImageResource(R2.Drawable2.wallet_item_icon);
        iconView.setVisibility(GONE);
        addView(iconView);

        TypedArray ta = context.obtainStyledAttributes(attrs, R2.StyleableIds.WalletItemLayout);

        String title = ta.getString(R2.StyleableIds.WalletItemLayout_title);
        hasStartLine = ta.getBoolean(R2.StyleableIds.WalletItemLayout_hasStartLine, false);
        hasEndLine = ta.getBoolean(R2.StyleableIds.WalletItemLayout_hasEndLine, false);
        // Counted in characters, not pixels; the default is 4, and 0 hides the title.
        int titleWidth = ta.getInt(R2.StyleableIds.WalletItemLayout_titleWidth, 4);
        int titleTextColor = ta.getColor(R2.StyleableIds.WalletItemLayout_titleTextColor,
                getResources().getColor(R2.Color2.wallet_item_title));
        int titleTextSize = ta.getDimensionPixelSize(R2.StyleableIds.WalletItemLayout_titleTextSize, getResources()
                .getDimensionPixelSize(R2.DimenIds.wallet_item_title_size));
        // The default is itemSpacing in dp; e.g. density 2.0 gives 2.0 * 10 = 20 px.
        itemGap = ta.getDimensionPixelOffset(R2.StyleableIds.WalletItemLayout_itemGap,
                (int) (getResources().getDisplayMetrics().density * itemSpacing));
        borderMode = ta.getInt(R2.StyleableIds.WalletItemLayout_borderMode, -1);

        textGravity = ta.getInt(R2.StyleableIds.WalletItemLayout_textGravity, 0);
        childGravity = ta.getInt(R2.StyleableIds.WalletItemLayout_childGravity, 1);

        hasIcon = ta.getBoolean(R2.StyleableIds.WalletItemLayout_hasIcon, false);
        // The default is 10 dp in pixels; the icon reserves two of these gaps beside its own
        // width.
        iconGap = ta.getDimensionPixelSize(R2.StyleableIds.WalletItemLayout_iconGap,
                (int) (getResources().getDisplayMetrics().density * 10));

        // 各方向是否设置了 padding
        boolean tagPadding = !ta.hasValue(R2.StyleableIds.WalletItemLayout_paddingLeft);
        // These flags are true when the attribute is absent, which selects the default padding for
        // that side.
        boolean tagPaddingRight = !ta.hasValue(R2.StyleableIds.WalletItemLayout_paddingRight);
        boolean tagPaddingTop = !ta.hasValue(R2.StyleableIds.WalletItemLayout_paddingTop);
        boolean tagPaddingBottom = !ta.hasValue(R2.StyleableIds.WalletItemLayout_paddingBottom);

        int topPadding = ta.getDimensionPixelSize(R2.StyleableIds.WalletItemLayout_paddingTop, 0);
        int bottomPadding = ta.getDimensionPixelSize(R2.StyleableIds.WalletItemLayout_paddingBottom, 0);
        int leftPadding = ta.getDimensionPixelSize(R2.StyleableIds.WalletItemLayout_paddingLeft, 0);
        int rightPadding = ta.getDimensionPixelSize(R2.StyleableIds.WalletItemLayout_paddingRight, 0);

        ta.recycle();
        if (hasIcon) {
            iconView.setVisibility(VISIBLE);
        }

        // 标题文字大小,颜色 和长度
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setTextColor(titleTextColor);
        TextPaint tp = titleView.getPaint();
        if (titleWidth != 0) {
            // The title width equals titleWidth copies of the measured ideograph at the title
            // size; e.g. 4 at 36 px each gives 144 px.
            titleView.setWidth((int) (tp.measureText("一") * titleWidth));
        } else {
            titleView.setVisibility(GONE);
        }
        titleView.setText(title);

        // 上下边框
        linePaint = new Paint();
        linePaint.setColor(getContext().getResources().getColor(R2.Color2.wallet_item_line));
        linePaint.setAntiAlias(true);
        lineWidth = getResources().getDimensionPixelSize(R2.DimenIds.wallet_item_line_width);
        // 左右边距
        startLineInset = leftPadding;
        endLineInset = rightPadding;
        // 设置 padding
        int defaultPadding = getResources().getDimensionPixelSize(R2.DimenIds.wallet_item_padding);
        // Each side takes its attribute if present, else the default resource; e.g. setting only
        // paddingLeft = 8 gives 8 on the left and the default on the top, right and bottom.
        setPadding(tagPadding ? defaultPadding : leftPadding,
                tagPaddingTop ? defaultPadding : topPadding,
                tagPaddingRight ? defaultPadding : rightPadding,
                tagPaddingBottom ? defaultPadding : bottomPadding);
    }

    public WalletItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletItemLayout(Context context) {
        this(context, null);
    }

    /**
     * Fits content children into rows after the title, wrapping when a child would pass the right
     * edge, and sizes the view to the taller of the title block and the rows. The icon is measured
     * but never advances a row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthSpec = widthMeasureSpec;
        heightSpec = heightMeasureSpec;
        int width = 0;

        // resolveSize of 0 returns the spec size only for EXACTLY; AT_MOST and UNSPECIFIED give 0,
        // so the width follows the parent's exact size.
        width = resolveSize(width, widthMeasureSpec);
        int height = 0;
        int titleHeight = 0;
        int lineHeight = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int widthUsed = 0;
        int usedWidth = paddingLeft;
        int usedHeight = paddingTop;
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // widthUsed is the indent of wrapped rows: itemGap plus the title width, plus two
            // itemSpacing with an icon; e.g. 20 + 144 + 20 = 184. While the title itself (child 0)
            // is handled, it still uses the title width from before this pass.
            if (titleView.getVisibility() != GONE) {
                widthUsed = itemGap + titleView.getMeasuredWidth();
                widthUsed = hasIcon ? (int) (widthUsed + itemSpacing * 2) : widthUsed;
            }
            // Every child but the title, the icon included, is offered the inner width less
            // widthUsed; with an icon, paddingRight is replaced by two iconGap plus the icon
            // width. E.g. spec 1080, paddings 30, widthUsed 164, no icon: 1080 - 60 - 164 = 856
            // px.
            if (child != titleView) {
                if (!hasIcon) {
                    child.measure(
                            getChildMeasureSpec(widthMeasureSpec, paddingLeft
                                    + paddingRight + widthUsed, lp.width),
                            getChildMeasureSpec(heightMeasureSpec, paddingTop
                                    + paddingBottom, lp.height));
                } else {
                    child.measure(
                            getChildMeasureSpec(widthMeasureSpec, paddingLeft + widthUsed
                                    + iconGap * 2 + iconView.getMeasuredWidth(), lp.width),
                            getChildMeasureSpec(heightMeasureSpec, paddingTop
                                    + paddingBottom, lp.height));
                }
            } else {
                child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft
                        + paddingRight, lp.width), getChildMeasureSpec(heightMeasureSpec,
                        paddingTop + paddingBottom, lp.height));
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 标题高度单独记录，图标不计入行高
            if (titleView == child || iconView == child) {
                if (titleView == child) {
                    titleHeight = childHeight + paddingTop;
                }
            } else {
                lineHeight = Math.max(childHeight, lineHeight);
            }
            // With an icon, the right-edge reserve is two iconGap plus the icon's width instead of
            // paddingRight, and the icon itself neither wraps nor advances usedWidth.
            if (hasIcon) {
                if (child != iconView) {
                    if (usedWidth + childWidth + iconGap * 2
                            + iconView.getMeasuredWidth() > width) {
                        // A wrap drops by the finished row's height plus lineSpacing, and the new
                        // row starts past the title column: paddingLeft + this child + widthUsed +
                        // itemSpacing.
                        usedHeight += lineHeight + lineSpacing;
                        lineHeight = childHeight;
                        usedWidth = paddingLeft + childWidth + widthUsed + (int) itemSpacing;
                    } else {
                        if (child == titleView) {
                            usedWidth += itemGap + childWidth;
                        } else if (child != iconView) {
                            usedWidth += (childWidth + itemSpacing);
                        }
                    }
                }
            } else {
                // E.g. width 1080, paddings 30, usedWidth 900, child 200 wide, widthUsed 164: 900
                // + 200 + 30 = 1130 > 1080, so a new row starts with usedWidth 30 + 200 + 164 + 10
                // = 404.
                if ((usedWidth + childWidth + paddingRight) > width) {
                    usedHeight += lineHeight + lineSpacing;
                    lineHeight = childHeight;
                    usedWidth = paddingLeft + childWidth + widthUsed + (int) itemSpacing;
                } else {
                    if (child == titleView) {
                        usedWidth += itemGap + childWidth;
                    } else if (child != iconView) {
                        usedWidth += (childWidth + itemSpacing);
                    }
                }
            }
        }
        // E.g. paddings 20, title 40 tall, one row 50 tall: max(40 + 20 + 20, 20 + 50 + 20) = 90
        // before resolveSize applies the height spec.
        height = Math.max(titleHeight + paddingBottom, usedHeight + lineHeight
                + paddingBottom);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Repeats onMeasure's row walk to place children: each child is re-measured from the saved
     * specs and wrapped by the same tests. The title is then placed vertically by textGravity and
     * content by childGravity, while the icon sits near the right edge, centred in the full
     * height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int childBottom = 0;
        int count = getChildCount();

        int widthUsed = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (titleView.getVisibility() != GONE) {
                widthUsed = itemGap + titleView.getMeasuredWidth();
                widthUsed = hasIcon ? (int) (widthUsed + 2 * itemSpacing) : widthUsed;
            }
            if (child != titleView) {
                if (!hasIcon) {
                    child.measure(
                            getChildMeasureSpec(widthSpec, getPaddingLeft() + paddingRight
                                    + widthUsed, lp.width),
                            getChildMeasureSpec(heightSpec, getPaddingTop() + paddingBottom,
                                    lp.height));
                } else {
                    child.measure(
                            getChildMeasureSpec(widthSpec, getPaddingLeft() + widthUsed + iconGap
                                    * 2 + iconView.getMeasuredWidth(), lp.width),
                            getChildMeasureSpec(heightSpec, getPaddingTop() + paddingBottom,
                                    lp.height));
                }
            } else {
                child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + paddingRight,
                        lp.width),
                        getChildMeasureSpec(heightSpec, getPaddingTop() + paddingBottom,
                                lp.height));
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // childBottom is the tallest content child in the current row; title and icon heights
            // are left out, so a wrap drops by content height only.
            if ((child != titleView) && (iconView != child)) {
                childBottom = Math.max(childHeight, childBottom);
            }
            if (hasIcon) {
                // This uses the same right-edge reserve as onMeasure; the icon never wraps, and a
                // wrapped row restarts at paddingLeft + widthUsed, past the title column.
                if ((child != iconView)
                        && (childLeft + childWidth + iconGap * 2
                        + iconView.getMeasuredWidth() > maxWidth)) {
                    childLeft = getPaddingLeft() + widthUsed;
                    childTop += childBottom + lineSpacing;
                    childBottom = childHeight;
                }
                if (child != iconView) {
                    if (child == titleView) {
                        int childTitleTop = childTop;
                        // textGravity 0 keeps the row top, 1 centres the title in the whole view
                        // height ignoring padding, and 2 rests it on paddingBottom; other values
                        // keep the row top. E.g. height 120, title 40, paddingBottom 20: 1 gives
                        // top 40, 2 gives 60.
                        if (textGravity == 0) {
                            childTitleTop = childTop;
                        } else if (textGravity == 1) {
                            childTitleTop = (getHeight() - child.getMeasuredHeight()) / 2;
                        } else if (textGravity == 2) {
                            childTitleTop = getHeight() - child.getMeasuredHeight()
                                    - paddingBottom;
                        }
                        child.layout(childLeft, childTitleTop, childLeft + childWidth,
                                childTitleTop + childHeight);
                    } else {

                        int childInfoTop = childTop;
                        // childGravity 1 keeps the row top and 2 centres the child in the whole
                        // view height; 0 and any other value also keep the row top.
                        if (childGravity == 1) {
                            childInfoTop = childTop;
                        } else if (childGravity == 2) {
                            childInfoTop = (getHeight() - child.getMeasuredHeight()) / 2;
                        }
                        child.layout(childLeft, childInfoTop, childLeft + childWidth,
                                childInfoTop + childHeight);
                    }
                } else {
                    // The icon's box runs from two iconGap plus its width in from the right edge
                    // to one iconGap in; e.g. width 1080, iconGap 30, icon 48 wide: left 972,
                    // right 1050.
                    child.layout(
                            maxWidth - (iconGap * 2 + iconView.getMeasuredWidth()),
                            (getHeight() - iconView.getMeasuredHeight()) / 2, maxWidth
                                    - iconGap, (getHeight() - iconView.getMeasuredHeight())
                                    / 2 + iconView.getMeasuredHeight());
                }
                // 计算下一个View 位置
                if (child == titleView) {
                    // Only the title and content children move the cursor: the title by itemGap
                    // plus its width, content by its width plus itemSpacing, truncated to int.
                    childLeft += itemGap + childWidth;
                } else if (child != iconView) {
                    childLeft += (childWidth + itemSpacing);
                }
            } else {
                if ((childLeft + childWidth + paddingRight) > maxWidth) {
                    childLeft = getPaddingLeft() + widthUsed;
                    childTop += childBottom + lineSpacing;
                    childBottom = childHeight;
                }
                if (child == titleView) {
                    int childTitleTop = childTop;
                    if (textGravity == 0) {
                        childTitleTop = childTop;
                    } else if (textGravity == 1) {
                        childTitleTop = (getHeight() - child.getMeasuredHeight()) / 2;
                    } else if (textGravity == 2) {
                        childTitleTop = getHeight() - child.getMeasuredHeight()
                                - paddingBottom;
                    }
                    child.layout(childLeft, childTitleTop, childLeft + childWidth,
                            childTitleTop + childHeight);
                } else if (child != iconView) {
                    int childInfoTop = childTop;
                    if (childGravity == 1) {
                        childInfoTop = childTop;
                    } else if (childGravity == 2) {
                        childInfoTop = (getHeight() - child.getMeasuredHeight()) / 2;
                    }
                    child.layout(childLeft, childInfoTop, childLeft + childWidth,
                            childInfoTop + childHeight);
                } else {
                    child.layout(
                            maxWidth - (iconGap * 2 + iconView.getMeasuredWidth()),
                            (getHeight() - iconView.getMeasuredHeight()) / 2, maxWidth
                                    - iconGap, (getHeight() - iconView.getMeasuredHeight())
                                    / 2 + iconView.getMeasuredHeight());
                }
                // 计算下一个View 位置
                if (child == titleView) {
                    childLeft += itemGap + childWidth;
                } else if (child != iconView) {
                    childLeft += (childWidth + itemSpacing);
                }
            }
        }
    }

    /**
     * 设置边框
     */
    public void setBorderMode(int mode) {
        // Only stores the mode; nothing here redraws, so the stripes change the next time the view
        // is drawn.
        borderMode = mode;
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets apply only when hasStartLine or hasEndLine is set; otherwise that end of the
        // inset top stripe reaches the view edge.
        int startLine = (hasStartLine) ? startLineInset : 0;
        int endLine = (hasEndLine) ? endLineInset : 0;
        // 上边框
        if ((borderMode == MODE_TOP) || (borderMode == MODE_BOTH)) {
            canvas.drawRect(0, 0, getWidth(), lineWidth, linePaint);
        }
        // 下边框
        if ((borderMode == MODE_BOTTOM) || (borderMode == MODE_BOTH)) {
            canvas.drawRect(0, getHeight() - lineWidth, getWidth(), getHeight(), linePaint);
        }
        // 上边框（左右缩进）
        if (borderMode == MODE_BOTTOM) {
            canvas.drawRect(startLine, 0, getWidth() - endLine, lineWidth, linePaint);
        }
        // 上边框（左右缩进）
        if (borderMode == MODE_MIDDLE) {
            canvas.drawRect(startLine, 0, getWidth() - endLine, lineWidth, linePaint);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title == null ? "" : title);
        }
    }

    /**
     * Changes only the image; the icon stays GONE unless hasIcon was set, so calling this alone
     * does not show it.
     */
    public void setIconRes(int resId) {
        if (iconView != null) {
            ((ImageView) iconView).setImageResource(resId);
        }
    }
}
