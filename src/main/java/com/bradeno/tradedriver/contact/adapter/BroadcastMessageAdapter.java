/*
 * Feeds a list view with rows built in code from a list of ChatMessage. Each row is a vertical
 * pair of text views: the message text above and the formatted arrival time below. Rows are
 * recycled through the view tag. describe supplies the second line and is package-private, so a
 * subclass in this package can override it.
 */
package com.bradeno.tradedriver.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.tradedriver.contact.entity.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a list of stored messages (notices): the message text and when it came.
 */
public class BroadcastMessageAdapter extends BaseAdapter {

    final Context context;
    private List<ChatMessage> items;

    public BroadcastMessageAdapter(Context context, List<ChatMessage> items) {
        this.context = context;
        setItems(items);
    }

    public void setItems(List<ChatMessage> items) {
        // A null list becomes an empty one, so getCount never fails. The given list is kept as it
        // is, not copied, and no redraw is requested here.
        this.items = items == null ? new ArrayList<ChatMessage>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The line under the text; here the time the message came.
     */
    String describe(ChatMessage message) {
        long time = AppUtil.toLong(message.getDateTime());
        // Only a positive value is formatted; a result of 0 or below leaves the line empty.
        return time > 0 ? TimeFormatter.format(time, true) : "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView[] views;
        // A new row stores its two TextViews as its tag, and a recycled row reads them back, so
        // the tag must always be this array.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = dp(12);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            views = new TextView[]{text(15, Color.BLACK), text(12, Color.GRAY)};
            row.addView(views[0]);
            row.addView(views[1]);
            row.setTag(views);
            convertView = row;
        } else {
            views = (TextView[]) convertView.getTag();
        }
        ChatMessage message = getItem(position);
        // Null or empty content is shown as empty text, which clears whatever a recycled row
        // showed before.
        views[0].setText(TextUtils.isEmpty(message.getContent()) ? "" : message.getContent());
        views[1].setText(describe(message));
        return convertView;
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
