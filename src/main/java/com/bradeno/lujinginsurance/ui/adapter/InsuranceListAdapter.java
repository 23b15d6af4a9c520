/*
 * Shows an order's selected coverages one per row, with the product display name on the left and
 * the chosen item's display name on the right, laid out by TwoTextRowAdapter.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;

import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfoSelectedinsurances;

import java.util.List;

/**
 * 车险订单已选险种：险种名称与所选额度
 */
public class InsuranceListAdapter extends TwoTextRowAdapter<CarInsuranceOrderInfoSelectedinsurances> {

	public InsuranceListAdapter(Context context, List<CarInsuranceOrderInfoSelectedinsurances> data) {
		super(context, data);
	}

	@Override
	String leftText(CarInsuranceOrderInfoSelectedinsurances item) {
		return item.getProductdisplayname();
	}

	@Override
	String rightText(CarInsuranceOrderInfoSelectedinsurances item) {
		return item.getItemdisplayname();
	}
}
