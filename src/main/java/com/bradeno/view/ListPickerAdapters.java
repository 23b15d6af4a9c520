/*
 * Holds the adapter of the list picker: PickerAdapter turns each ListItem into a centred TextView
 * row built in code, with no layout resource, and marks the row that matches the current choice
 * with a check sign and a blue text colour.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapters of ListPickerDialog.
 */
public final class ListPickerAdapters {

    private ListPickerAdapters() {
    }

    /**
     * One row per item, showing the item's text. When checkable, the row whose text or value
     * equals the header (the current choice) is marked.
     */
    public static class PickerAdapter extends BaseAdapter {
        private final Context context;
        private final List<ListItem> items;
        private final String header;
        private final boolean checkable;

        public PickerAdapter(Context context, List<ListItem> items, String header, boolean checkable) {
            this.context = context;
            this.items = items;
            this.header = header;
            this.checkable = checkable;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so the list never asks getItem for a position.
            return items == null ? 0 : items.size();
        }

        @Override
        public ListItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a TextView; anything else gets a new row.
            TextView row = convertView instanceof TextView ? (TextView) convertView : null;
            if (row == null) {
                // Density turns dp into pixels: at density 3.0 the 48 dp minimum height is 144 px
                // and the 16 dp side padding is 48 px.
                float density = context.getResources().getDisplayMetrics().density;
                row = new TextView(context);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setGravity(Gravity.CENTER);
                row.setMinHeight((int) (48 * density));
                row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            }
            ListItem item = getItem(position);
            String text = item.getText();
            // Both the shown text and the value are compared, so a header that holds a value still
            // marks its row: header "2" marks an item titled "Two" whose value is "2".
            boolean checked = checkable && header != null
                    && (header.equals(text) || header.equals(item.getValue()));
            // Text and colour are set on every call, so a recycled row loses a mark it had at an
            // earlier position.
            row.setText(checked ? text + "  \u2713" : text);
            row.setTextColor(checked ? 0xff2a7de1 : 0xff333333);
            return row;
        }
    }
}
