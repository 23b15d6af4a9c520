/*
 * Shows the followed lines as a full-screen, focusable popup. A vertical LinearLayout holds a
 * ListView whose rows read "fromcity - tocity". Row taps go to a GoodsLineItemClickListener built
 * from this popup, the same list and the callback. Touches on the root layout go to an
 * OutsideTouchListener that also gets the ListView.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

import java.util.List;

/**
 * A drop-down list of the followed lines. A tapped line is handed to the callback
 * (GoodsLineItemClickListener); a touch below the list closes it (OutsideTouchListener).
 */
public class AttentionLinePopup extends PopupWindow {

    public interface Callback {
        void onSelected(GoodsAttentionLineInfo line);

        void onOutsideTouch();
    }

    public AttentionLinePopup(Context context, final List<GoodsAttentionLineInfo> lines, Callback callback) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<GoodsAttentionLineInfo>(context,
                android.R.layout.simple_list_item_1, lines) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row's TextView from simple_list_item_1 is reused and its default toString()
                // text is replaced; a null city is shown as "null" by the string concatenation.
                TextView text = (TextView) super.getView(position, convertView, parent);
                GoodsAttentionLineInfo line = getItem(position);
                text.setText(line.getFromcity() + " - " + line.getTocity());
                return text;
            }
        });
        listView.setOnItemClickListener(new GoodsLineItemClickListener(this, lines, callback));
        // The list only wraps its rows, so the rest of the full-height root below it is empty and
        // its touches reach the root's OutsideTouchListener.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setOnTouchListener(new OutsideTouchListener(this, listView, callback));
        setContentView(root);
        // Both sizes are MATCH_PARENT so the popup covers the screen and touches outside the list
        // still land on the root.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable PopupWindow takes key input, so keys such as back go to the popup rather
        // than the window beneath.
        setFocusable(true);
    }
}
