/*
 * Renders cargo bill rows through TwoTextRowAdapter: the route from city and region to city and
 * region, over the goods name, on the left, and use-car time over order code on the right; the row
 * at selectedPosition is tinted.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bradeno.lujinginsurance.business.entity.CargoBillInfo;

import java.util.List;

/**
 * 货运单列表：线路与货物，用车时间与单号；选中的一行高亮
 */
public class CargoBillAdapter extends TwoTextRowAdapter<CargoBillInfo> {

	private int selectedPosition = -1;

	public CargoBillAdapter(Context context, List<CargoBillInfo> data) {
		super(context, data);
	}

	/**
	 * Only stores the index (-1 for none); the tint shows when rows are next bound through
	 * getView, because this setter does not redraw the list.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	String leftText(CargoBillInfo item) {
		return item.getFromcity() + item.getFromregion() + " → " + item.getTocity() + item.getToregion()
				+ "\n" + item.getGoodsname();
	}

	@Override
	String rightText(CargoBillInfo item) {
		return item.getUsecartime() + "\n" + item.getOrdercode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// Both colours are set on every bind because rows are reused, so a recycled row that was
		// tinted must be turned white again.
		row.setBackgroundColor(position == selectedPosition ? Color.rgb(0xff, 0xf3, 0xe6) : Color.WHITE);
		return row;
	}
}
