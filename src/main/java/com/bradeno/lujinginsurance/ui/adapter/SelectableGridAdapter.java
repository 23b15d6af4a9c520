/*
 * Backs a grid of single-line text cells with at most one selection. Subclasses give each cell's
 * text, and setSelectedPosition stores the index and refreshes the grid. On each bind, a cell
 * whose position matches the index gets an orange rounded border and text; every other cell gets
 * grey. The items list and context come from BaseListAdapter.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.List;

/**
 * A grid of text cells of which one may be selected (-1: none). The selected cell is drawn in the
 * accent colour; a position outside the list gives no item.
 */
abstract class SelectableGridAdapter<T> extends BaseListAdapter<T> {

	private static final int ACCENT = Color.rgb(0xff, 0x7e, 0x00);
	private static final int NORMAL = Color.rgb(0x66, 0x66, 0x66);

	private int selectedPosition = -1;

	SelectableGridAdapter(Context context, List<T> items) {
		super(context, items);
	}

	/** The text a cell shows for its item. */
	abstract String getItemText(T item);

	public void setData(List<T> data) {
		// A null list empties the grid instead of being handed to replaceAll.
		if (data == null) {
			items.clear();
			notifyDataSetChanged();
		} else {
			replaceAll(data);
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		// Rebinding all cells moves the highlight. The index is not checked against the list, so
		// -1 or any out-of-range value leaves every cell grey.
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions, including -1, give null rather than throwing.
		if (position < 0 || position >= items.size()) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public View getItemView(int position, View convertView) {
		TextView cell = (TextView) convertView;
		// Cells are built once and reused, and only colours and text change per bind. AbsListView
		// layout params are used because the cell's parent is a grid.
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setSingleLine(true);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
					context.getResources().getDisplayMetrics());
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		}
		boolean selected = position == selectedPosition;
		int color = selected ? ACCENT : NORMAL;
		// A fresh border drawable is made on every bind, because its stroke colour depends on this
		// cell's selection state.
		GradientDrawable border = new GradientDrawable();
		border.setColor(Color.WHITE);
		border.setCornerRadius(6);
		border.setStroke(2, color);
		cell.setBackgroundDrawable(border);
		cell.setTextColor(color);
		cell.setText(getItemText(items.get(position)));
		return cell;
	}
}
