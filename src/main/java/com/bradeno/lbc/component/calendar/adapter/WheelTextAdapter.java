package com.bradeno.lbc.component.calendar.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text items of a WheelView: each item view is inflated from itemResource and its text view
 * (itemTextResource, or the view itself when 0) shows getItemText. The item at currentIndex gets
 * the selected text size, the others the normal size. Every created view is kept for getItemViews.
 */
public abstract class WheelTextAdapter {

    private final Context context;
    private final int itemResource;
    private int itemTextResource;
    private final int currentIndex;
    private final int selectedTextSize;
    private final int normalTextSize;
    private final ArrayList<View> itemViews = new ArrayList<View>();

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
            int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentIndex = currentIndex;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /**
     * The text views of the items created so far.
     */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    public View getItemView(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView textView = itemTextResource == 0 ? (TextView) view : (TextView) view.findViewById(itemTextResource);
        textView.setText(getItemText(index));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, index == currentIndex ? selectedTextSize : normalTextSize);
        if (!itemViews.contains(textView)) {
            itemViews.add(textView);
        }
        return view;
    }
}
