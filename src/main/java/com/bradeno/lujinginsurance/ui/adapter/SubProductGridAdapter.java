/*
 * Lets the user pick one follow-car sub-product in a SelectableGridAdapter grid, with each cell
 * labelled by its product name.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;

import com.bradeno.lujinginsurance.business.entity.FollowCarSubProduct;

import java.util.List;

/**
 * 随车险子产品（保额）选择表格
 */
public class SubProductGridAdapter extends SelectableGridAdapter<FollowCarSubProduct> {

	public SubProductGridAdapter(Context context, List<FollowCarSubProduct> items) {
		super(context, items);
	}

	@Override
	String getItemText(FollowCarSubProduct item) {
		return item.getProductname();
	}
}
