/*
 * Lets the user pick one follow-car product in a SelectableGridAdapter grid, with each cell
 * showing the product's short name.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;

import com.bradeno.lujinginsurance.business.entity.FollowCarProduct;

import java.util.List;

/**
 * 随车险产品（保险类型）选择表格
 */
public class ProductGridAdapter extends SelectableGridAdapter<FollowCarProduct> {

	public ProductGridAdapter(Context context, List<FollowCarProduct> items) {
		super(context, items);
	}

	@Override
	String getItemText(FollowCarProduct item) {
		return item.getShortname();
	}
}
