/*
 * Supplies the car insurance quote list rows through TwoTextRowAdapter: each coverage's display
 * name on the left and, on the right, the chosen quota's display name, or the coverage's default
 * quota text when no quota is chosen.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;

import com.bradeno.lujinginsurance.business.entity.CarInsurance;

import java.util.List;

/**
 * 车险询价险种列表：险种名称与所选（或默认）额度
 */
public class CarInsuranceAdapter extends TwoTextRowAdapter<CarInsurance> {

	public CarInsuranceAdapter(Context context, List<CarInsurance> data) {
		super(context, data);
	}

	@Override
	String leftText(CarInsurance item) {
		return item.getDisplayname();
	}

	@Override
	String rightText(CarInsurance item) {
		return item.getSelectCarInsuranceQuota() != null ? item.getSelectCarInsuranceQuota().getDisplayname() : item.getDefaultDisplayQuota();
	}
}
