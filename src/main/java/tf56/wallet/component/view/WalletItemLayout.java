/*
 * Lays out a form row: a fixed-width single-line label, caller children that flow to its right and
 * wrap onto new rows, and an optional right-aligned icon. The constructor adds the label and the
 * icon as the first two children, so children inflated from XML come after them. onMeasure and
 * onLayout walk the children with the same cursor and row-height arithmetic. onMeasure saves its
 * specs so onLayout can re-measure each child with them. onDraw adds top, bottom or inset divider
 * lines according to dividerMode.
 */
package tf56.wallet.component.view;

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

import tf56.wallet.AppResources;

/**
 * 公共页信息的layout
 *
 */
public class WalletItemLayout extends ViewGroup {

    /**
     * Values for dividerMode, matched in onDraw. The default of -1 matches none of them, so no
     * divider is drawn.
     */
    public static final int DIVIDER_TOP = 0;
    public static final int DIVIDER_INNER = 1;
    public static final int DIVIDER_BOTTOM = 2;
    public static final int DIVIDER_BOTH = 3;

    /**
     * The last specs passed to onMeasure. onLayout re-measures children with them, so it relies on
     * onMeasure having run first.
     */
    private int widthSpec;
    private int heightSpec;

    /**
     * Raw pixel gaps between rows and between items. itemSpacing is scaled by density only where
     * it becomes the default labelMargin.
     */
    private float rowSpacing = 10;
    private float itemSpacing = 10;

    /**
     * Read only in onDraw; set from the dividerMode attribute or setDividerMode.
     */
    private int dividerMode = -1;

    private Paint dividerPaint;
    private int dividerThickness;

    private TextView labelView;
    private int labelMargin;
    /**
     * Label vertical placement: 0 puts it at the current row's top, 1 centers it in the whole
     * view, and 2 puts it against the bottom padding.
     */
    private int textGravity = 0;
    /**
     * Child vertical placement: 1 puts children at the row top and 2 centers them in the whole
     * view. Any other value also falls back to the row top.
     */
    private int childGravity = 1;
    /**
     * These flags turn on the leftInset and rightInset indents for the inset divider line drawn in
     * onDraw.
     */
    private boolean leftInsetEnabled;
    private boolean rightInsetEnabled;
    /**
     * Copied from the paddingLeft and paddingRight attributes; only onDraw reads these fields.
     */
    private int leftInset = 0;
    private int rightInset = 0;
    private int iconMargin = 0;
    private boolean hasIcon = false;
    private View iconView = null;

    public WalletItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false); // let draw dispatch to onDraw

        // The label is child 0 and the icon child 1. The loops identify them by reference, and
        // they rely on the label and icon being measured before any caller child.
        labelView = new TextView(context);
        labelView.setText("");
        labelView.setSingleLine();
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        addView(labelView);

        iconView = new ImageView(context);
        ((ImageView) iconView).setImageResource(AppResources.DrawableIds.ic_item_right);
        iconView.setVisibility(View.GONE);
        addView(iconView);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableResources.WalletItemLayout);
        String labelText = a.getString(AppResources.StyleableResources.WalletItemLayout_labelText);

        leftInsetEnabled = a.getBoolean(AppResources.StyleableResources.WalletItemLayout_leftInsetEnabled, false);
        rightInsetEnabled = a.getBoolean(AppResources.StyleableResources.WalletItemLayout_rightInsetEnabled, false);

        int labelWidth = a.getInt(AppResources.StyleableResources.WalletItemLayout_labelWidth, 4); // width in chinese
                                                                        // characters
        int labelColor = a.getColor(AppResources.StyleableResources.WalletItemLayout_labelTextColor,
                getResources().getColor(AppResources.ColorResources.text_default));
        int labelTextSize = a.getDimensionPixelSize(AppResources.StyleableResources.WalletItemLayout_labelTextSize,
                getResources().getDimensionPixelSize(AppResources.Dimens.text_size_default));
        // The default equals itemSpacing in dp, which is 10 * density pixels.
        labelMargin = a.getDimensionPixelOffset(AppResources.StyleableResources.WalletItemLayout_labelMargin,
                (int) (getResources().getDisplayMetrics().density * itemSpacing));
        // Defaults to -1, so no divider is drawn unless a mode is given.
        dividerMode = a.getInt(AppResources.StyleableResources.WalletItemLayout_dividerMode, -1);
        textGravity = a.getInt(AppResources.StyleableResources.WalletItemLayout_labelGravity, 0);
        childGravity = a.getInt(AppResources.StyleableResources.WalletItemLayout_childGravity, 1);

        hasIcon = a.getBoolean(AppResources.StyleableResources.WalletItemLayout_showIcon, false);
        iconMargin = a.getDimensionPixelSize(AppResources.StyleableResources.WalletItemLayout_iconMargin,
                (int) (getResources().getDisplayMetrics().density * 10));

        // hasValue tells an explicit 0 apart from a missing attribute, so only sides that are
        // truly missing fall back to item_padding.
        boolean hasLeftInset = a.hasValue(AppResources.StyleableResources.WalletItemLayout_paddingLeft);
        boolean hasRightInset = a.hasValue(AppResources.StyleableResources.WalletItemLayout_paddingRight);
        boolean hadTopInset = a.hasValue(AppResources.StyleableResources.WalletItemLayout_paddingTop);
        boolean hadBottomInset = a.hasValue(AppResources.StyleableResources.WalletItemLayout_paddingBottom);
        int topInset = a.getDimensionPixelSize(AppResources.StyleableResources.WalletItemLayout_paddingTop, 0);
        int bottomInset = a.getDimensionPixelSize(AppResources.StyleableResources.WalletItemLayout_paddingBottom, 0);
        int leftInset = a.getDimensionPixelSize(AppResources.StyleableResources.WalletItemLayout_paddingLeft, 0);
        int rightInset = a.getDimensionPixelSize(AppResources.StyleableResources.WalletItemLayout_paddingRight, 0);

        a.recycle();

        if (hasIcon) {
            iconView.setVisibility(View.VISIBLE);
        }

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        labelView.setTextColor(labelColor);
        TextPaint paint = labelView.getPaint();
        // The label width is labelWidth times the measured width of one "一" glyph: a 28px glyph
        // with the default 4 gives 112px. A labelWidth of 0 hides the label, which also drops its
        // column from extraWidth.
        if (labelWidth != 0)
            labelView.setWidth((int) (paint.measureText("一") * labelWidth));
        else
            labelView.setVisibility(View.GONE);

        labelView.setText(labelText);

        dividerPaint = new Paint();
        dividerPaint.setColor(getContext().getResources().getColor(AppResources.ColorResources.divider));
        dividerPaint.setAntiAlias(true);
        // One pixel regardless of density.
        dividerThickness = 1;

        this.leftInset = leftInset;
        this.rightInset = rightInset;

        // item_padding is the fallback for all four sides, not only the vertical ones.
        int defaultVerticalPadding = getResources().getDimensionPixelSize(AppResources.Dimens.item_padding);
        setPadding(hasLeftInset ? leftInset : defaultVerticalPadding, hadTopInset ? topInset
                : defaultVerticalPadding, hasRightInset ? rightInset : defaultVerticalPadding,
                hadBottomInset ? bottomInset : defaultVerticalPadding);
    }

    public WalletItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletItemLayout(Context context) {
        this(context, null);
    }

    /**
     * Finds the height by running the same flow that onLayout uses. The result is the larger of
     * the last row's bottom and the label's bottom, plus the bottom padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthSpec = widthMeasureSpec;
        this.heightSpec = heightMeasureSpec;

        /*
         * Only an EXACTLY width spec is handled.
         */
        int width = resolveSize(0, widthMeasureSpec);

        // top holds getPaddingLeft() and is the horizontal start; left holds getPaddingTop() and
        // is the first row's y. Both loops use them this way.
        int top = getPaddingLeft();
        int left = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        // y is the top of the current row, and l_w_x is the x where the next child starts.
        int y = left;
        int l_w_x = top;
        int childCount = getChildCount();
        int itemWidth = 0;
        int itemHeight = 0;
        int lineHeight = 0;
        int labelBottom = 0;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // extraWidth is the label column: its measured width plus labelMargin, plus 2 *
            // itemSpacing when the icon shows. It is reserved from each caller child's width and
            // is the indent for wrapped rows. It reads the label's measured width, which is
            // current because the label is measured first.
            int extraWidth = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (labelView.getVisibility() != View.GONE) {
                extraWidth = labelView.getMeasuredWidth() + labelMargin;
                if (hasIcon) {
                    extraWidth += itemSpacing * 2;
                }
            }
            if (child != labelView) {
                // Without the icon, a child gets the width minus both paddings and the label
                // column: width 720, paddings 30 and label column 150 leave 510. With the icon,
                // the right padding is swapped for the icon's width plus two iconMargins, using
                // the icon's measured width from the pass just before.
                if (!hasIcon) {
                    child.measure(getChildMeasureSpec(widthMeasureSpec, top + right + extraWidth,
                            lp.width), getChildMeasureSpec(heightMeasureSpec, left + bottom,
                            lp.height)); // let child fit parent
                } else {
                    child.measure(
                            getChildMeasureSpec(widthMeasureSpec, top + extraWidth + iconMargin
                                    * 2 + iconView.getMeasuredWidth(), lp.width),
                            getChildMeasureSpec(heightMeasureSpec, left + bottom, lp.height));
                }
            } else {
                child.measure(getChildMeasureSpec(widthMeasureSpec, top + right, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, left + bottom, lp.height));
            }

            itemWidth = child.getMeasuredWidth();
            itemHeight = child.getMeasuredHeight();

            // The label and icon never raise the row height. The label's bottom is tracked
            // separately, so a tall label still sets the view height.
            if (labelView == child || iconView == child) {
                if (labelView == child) {
                    labelBottom = itemHeight + left;
                }
            } else {
                lineHeight = Math.max(itemHeight, lineHeight);
            }

            if (hasIcon) {
                if (child != iconView) {
                    // With the icon shown, the wrap test reserves the icon's width plus both
                    // margins at the right. After a wrap the cursor already sits past the moved
                    // child, its label column and itemSpacing.
                    if (l_w_x + itemWidth + iconMargin * 2 + iconView.getMeasuredWidth() > width) { // newline
                        y += (lineHeight + rowSpacing);
                        lineHeight = itemHeight;
                        l_w_x = top + itemWidth + extraWidth + (int) itemSpacing;
                    } else {
                        if (child == labelView) {
                            l_w_x += itemWidth + (int) (labelMargin);
                        } else {
                            if (child != iconView) {
                                l_w_x += itemWidth + itemSpacing;
                            }
                        }
                    }
                }
            } else {
                // Example: width 720, right padding 30, cursor 600 and a child 120 wide give 750 >
                // 720. So y grows by the row height plus rowSpacing, and this child starts the new
                // row.
                if (l_w_x + itemWidth + right > width) {
                    y += (lineHeight + rowSpacing);
                    lineHeight = itemHeight;
                    l_w_x = top + itemWidth + extraWidth + (int) itemSpacing;
                } else {
                    if (child == labelView) {
                        l_w_x += itemWidth + (int) (labelMargin);
                    } else {
                        if (child != iconView) {
                            l_w_x += itemWidth + itemSpacing;
                        }
                    }
                }
            }

        }

        // Example: top padding 20, one row 48 high, bottom padding 20 and a label 40 high give
        // max(20+48+20, 20+40+20) = 88, which is then resolved against the height spec.
        setMeasuredDimension(width,
                resolveSize(Math.max(y + lineHeight + bottom, labelBottom + bottom),
                        heightMeasureSpec));
    }

    /**
     * Replays the onMeasure flow with the saved specs and re-measures every child before placing
     * it. Unlike onMeasure, a wrap first moves the cursor to the indent (left padding plus
     * extraWidth), then places the child there, and only then advances the cursor.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap test compares against this width, which comes from the bounds the parent
        // assigned.
        int width = r - l;

        int top = getPaddingLeft();
        int left = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int y = left;
        int lineHeight = 0;
        int l_w_x = top;
        int childCount = getChildCount();
        int childWidth = 0;
        int childHeight = 0;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            LayoutParams lp = child.getLayoutParams();
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int extraWidth = 0;
            if (labelView.getVisibility() != View.GONE) {
                extraWidth = labelView.getMeasuredWidth() + labelMargin;
                if (hasIcon) {
                    extraWidth += itemSpacing * 2;
                }
            }
            if (child != labelView) {
                if (!hasIcon) {
                    /* measure child one more time */
                    child.measure(getChildMeasureSpec(widthSpec, top + right + extraWidth,
                            lp.width), getChildMeasureSpec(heightSpec, left + bottom, lp.height));
                } else {
                    child.measure(
                            getChildMeasureSpec(widthSpec, top + extraWidth + iconMargin * 2
                                    + iconView.getMeasuredWidth(), lp.width),
                            getChildMeasureSpec(heightSpec, left + bottom, lp.height));
                }
            } else {
                child.measure(getChildMeasureSpec(widthSpec, top + right, lp.width),
                        getChildMeasureSpec(heightSpec, left + bottom, lp.height));
            }

            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            if (labelView != child && iconView != child) {
                lineHeight = Math.max(childHeight, lineHeight);
            }

            if (hasIcon) {
                if (child != iconView) {
                    if (l_w_x + childWidth + iconMargin * 2 + iconView.getMeasuredWidth() > width) { // newline
                        y += (lineHeight + rowSpacing);
                        lineHeight = childHeight;
                        l_w_x = top + extraWidth;
                    }
                }
            } else {
                if (l_w_x + childWidth + right > width) { // newline
                    y += (lineHeight + rowSpacing);
                    lineHeight = childHeight;
                    l_w_x = top + extraWidth;
                }
            }

            if (child != iconView) {
                if (child == labelView) {
                    // Options 1 and 2 use getHeight() of the whole view, not the row, so on a
                    // multi-row item the label is positioned against the full height.
                    int childTop = y;
                    if (textGravity == 0) {
                        childTop = y;
                    } else if (textGravity == 1) {
                        childTop = (getHeight() - child.getMeasuredHeight()) / 2;
                    } else if (textGravity == 2) {
                        childTop = getHeight() - child.getMeasuredHeight() - bottom;
                    }
                    child.layout(l_w_x, childTop, l_w_x + childWidth, childTop + childHeight);
                } else {
                    int childTop = y;
                    if (childGravity == 1) {
                        childTop = y;
                    } else if (childGravity == 2) {
                        childTop = (getHeight() - child.getMeasuredHeight()) / 2;
                    }

                    child.layout(l_w_x, childTop, l_w_x + childWidth, childTop + childHeight);
                }
            } else {
                // The icon is centered vertically. Its box starts iconMargin*2 plus its width from
                // the right edge and ends iconMargin short of it, so the box is iconMargin plus
                // its measured width wide.
                child.layout(width - (iconMargin * 2 + iconView.getMeasuredWidth()),
                        (getHeight() - iconView.getMeasuredHeight()) / 2, width - iconMargin,
                        (getHeight() - iconView.getMeasuredHeight()) / 2
                                + iconView.getMeasuredHeight());
            }

            // Label placement adds labelMargin and other children add itemSpacing. The icon adds
            // nothing because it sits outside the flow.
            if (child == labelView) {
                l_w_x += childWidth + (int) (labelMargin);
            } else {
                if (child != iconView) {
                    l_w_x += childWidth + itemSpacing;
                }
            }
        }
    }

    /**
     * Only stores the mode and does not invalidate, so the new divider appears on the next redraw.
     */
    public void setDividerMode(int mode) {
        dividerMode = mode;
        switch (mode) {
        default:
            break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The insets apply only to the inset line drawn for DIVIDER_BOTTOM and DIVIDER_INNER.
        int left = leftInsetEnabled ? leftInset : 0;
        int right = rightInsetEnabled ? rightInset : 0;

        // TOP and BOTH draw a full-width line along the top edge; BOTTOM and BOTH draw one along
        // the bottom edge.
        if (dividerMode == DIVIDER_TOP || dividerMode == DIVIDER_BOTH) {
            canvas.drawRect(0, 0, getWidth(), dividerThickness, dividerPaint);
        }

        if (dividerMode == DIVIDER_BOTTOM || dividerMode == DIVIDER_BOTH) {
            canvas.drawRect(0, getHeight() - dividerThickness, getWidth(), getHeight(),
                    dividerPaint);
        }

        // DIVIDER_BOTTOM and DIVIDER_INNER both draw an inset line along the top edge. With insets
        // 30 and 0 enabled on a 720px view, it runs from x=30 to x=720.
        if (dividerMode == DIVIDER_BOTTOM) {
            canvas.drawRect(left, 0, getWidth() - right, dividerThickness, dividerPaint);
        }

        if (dividerMode == DIVIDER_INNER) {
            canvas.drawRect(left, 0, getWidth() - right, dividerThickness, dividerPaint);
        }

    }

}
