/*
 * Text view acting as a single-choice field. setItems wraps the given strings in ShopInfo objects
 * and may preselect one. A tap, through SpinnerClickListener, opens a dialog listing them, and
 * SpinnerItemClickListener writes the choice back into selectedItem, the text and the listener.
 * onDraw adds a bottom divider whose color follows focus.
 */
package com.bradeno.lbc.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.model.ShopInfo;

import java.util.ArrayList;
import java.util.List;

public class SpinerTextView extends TextView implements View.OnFocusChangeListener {

    /**
     * Each entry is a ShopInfo with only its name set. The listeners in this package read and
     * write this list and selectedItem directly.
     */
    List<ShopInfo> items = new ArrayList<ShopInfo>();
    /**
     * Null until setItems gets an in-range index or the user picks an entry, so the dialog then
     * marks no entry.
     */
    ShopInfo selectedItem = null;
    OnItemSelectListener listener = null;
    private Paint dividerPaint;
    private int dividerHeight;
    /**
     * An empty title hides the dialog's title view and divider.
     */
    String dialogTitle = "";

    public SpinerTextView(Context context) {
        this(context, null);
    }

    public SpinerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the no-draw flag so onDraw below always runs.
        setWillNotDraw(false);
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#68758e"));
        dividerPaint.setAntiAlias(true);
        dividerHeight = getResources().getDimensionPixelSize(Resources2.DimenRes.dividerHeight);
        // clickListener is already set here, because field initializers run after the super call
        // and before the rest of the constructor body.
        setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new SpinnerClickListener(this);

    /**
     * An out-of-range initialSelection, including -1, leaves selectedItem and the current text
     * unchanged.
     */
    public void setItems(List<String> items, int initialSelection, OnItemSelectListener<String> listener) {
        this.items.clear();
        for (String str : items) {
            ShopInfo item = new ShopInfo();
            item.setName(str);
            this.items.add(item);
        }
        if (initialSelection >= 0 && initialSelection < this.items.size()) {
            this.selectedItem = this.items.get(initialSelection);
        }
        this.listener = listener;
        if (initialSelection >= 0 && initialSelection < this.items.size()) {
            // The text comes from the string list passed in, which has the same name as the
            // wrapped item selected above.
            setText(items.get(initialSelection));
        }
    }

    public void setDialogTitle(String title) {
        this.dialogTitle = title;
    }

    /**
     * Switches only the divider color, blue when focused and grey otherwise, then requests a
     * redraw.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        dividerPaint.setColor(hasFocus ? Color.parseColor("#0093ff")
                :
                Color.parseColor("#68758e"));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
    }

    /**
     * The spinner's own listeners call it with the chosen item's name and its position in the
     * list.
     */
    public interface OnItemSelectListener<T> {
        public void onItemSelected(T item, int index);
    }

   
}
