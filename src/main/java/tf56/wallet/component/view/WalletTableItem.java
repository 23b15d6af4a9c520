/*
 * Builds a label column and a right-aligned value column in code with widths split 1:2; the value
 * column holds the main value above a grey sub-text that stays hidden until text is given. After
 * the children draw, dispatchDraw paints a one-pixel grey line along the bottom whose left start
 * depends on itemPosition, so stacked rows look like one table. The setters change text, size,
 * style and color of the parts.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a detail table: label on the left, value (and an optional sub-text under it) on the
 * right. The position (0 first, 1 middle, 2 last, 3 single) decides the divider under the row.
 */
public class WalletTableItem extends LinearLayout {

    private final TextView labelView;
    private final TextView valueView;
    private final TextView valueSubView;
    /**
     * Defaults to 3, so a row that never gets a position draws a full-width divider.
     */
    private int itemPosition = 3;
    private final Paint dividerPaint = new Paint();

    public WalletTableItem(Context context) {
        this(context, null);
    }

    public WalletTableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dividerPaint.setColor(Color.LTGRAY);
        // Converts 12 dp to pixels for the padding, which also sets the divider's inset below.
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        setPadding(padding, padding, padding, padding);
        labelView = new TextView(context);
        labelView.setTextColor(Color.GRAY);
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout valueColumn = new LinearLayout(context);
        valueColumn.setOrientation(VERTICAL);
        valueColumn.setGravity(Gravity.RIGHT);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.RIGHT);
        valueColumn.addView(valueView);
        valueSubView = new TextView(context);
        valueSubView.setGravity(Gravity.RIGHT);
        valueSubView.setTextColor(Color.GRAY);
        // Hidden at start so a row without sub-text keeps a single line of height.
        valueSubView.setVisibility(GONE);
        valueColumn.addView(valueSubView);
        // Weights 1 and 2 give the label one third and the value column two thirds of the width
        // inside the padding.
        addView(valueColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
    }

    public void setItemPosition(int position) {
        this.itemPosition = position;
        // Redraws so the divider picks up its new inset.
        invalidate();
    }

    public int getItemPosition() {
        return itemPosition;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // First and middle rows start the divider at the left padding; last, single or any other
        // value draw it from x 0, e.g. with 36 px padding position 1 starts at 36 and position 2
        // at 0.
        int left = itemPosition == 0 || itemPosition == 1 ? getPaddingLeft() : 0;
        // The rectangle from height minus 1 to height is the bottom pixel row, drawn after the
        // children so nothing covers it.
        canvas.drawRect(left, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
    }

    public void setLabelText(String text) {
        labelView.setText(text);
    }

    public void setValueText(String text) {
        valueView.setText(text);
    }

    public void setValueSubText(String text) {
        valueSubView.setText(text);
        // Null or empty text hides the sub-text so the row shrinks back to one line.
        valueSubView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /** Text size of label and value in sp. */
    public void setItemTextSize(int sp) {
        // The sub-text keeps its own size.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** A Typeface style (NORMAL 0, BOLD 1, ITALIC 2, BOLD_ITALIC 3); others read as NORMAL. */
    public void setValueStyle(int style) {
        valueView.setTypeface(Typeface.DEFAULT, style >= Typeface.NORMAL && style <= Typeface.BOLD_ITALIC ? style : Typeface.NORMAL);
    }

    public void setValueTextColor(int color) {
        valueView.setTextColor(color);
    }
}
