/*
 * Builds rows of two equally weighted text views in code and lets subclasses supply each side's
 * string per item. A recycled row is reused by reading its two children back by index.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * A list whose rows show two texts: a label on the left and a value on the right.
 */
abstract class TwoTextRowAdapter<T> extends BaseListAdapter<T> {

	TwoTextRowAdapter(Context context, List<T> data) {
		super(context, data);
	}

	abstract String leftText(T item);

	abstract String rightText(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView must be a row made here, holding the left text at child 0 and the
		// right text at child 1.
		LinearLayout row = (LinearLayout) convertView;
		TextView left;
		TextView right;
		if (row == null) {
			// Converts 12 dp of padding to pixels with the screen density, e.g. 24 px at density
			// 2.
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			row = new LinearLayout(context);
			row.setPadding(padding, padding, padding, padding);
			row.setBackgroundColor(Color.WHITE);
			left = new TextView(context);
			left.setTextColor(Color.rgb(0x33, 0x33, 0x33));
			right = new TextView(context);
			right.setTextColor(Color.rgb(0x66, 0x66, 0x66));
			right.setGravity(Gravity.RIGHT);
			// Zero width with weight 1 on both sides splits the row's width in half.
			row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			row.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		} else {
			left = (TextView) row.getChildAt(0);
			right = (TextView) row.getChildAt(1);
		}
		T item = getItem(position);
		// A null item gives empty texts, so subclasses never receive null.
		left.setText(item == null ? "" : leftText(item));
		right.setText(item == null ? "" : rightText(item));
		return row;
	}
}
