/*
 * Fills the car insurance order list rows through TwoTextRowAdapter: plate number over update time
 * on the left, and order status over the yuan-prefixed amount on the right, each pair split by a
 * line break.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;

import com.bradeno.lujinginsurance.business.entity.CarInsuranceListInfo;

import java.util.List;

/**
 * 车险订单列表：车牌号与更新时间，订单状态与保费
 */
public class CarInsuranceListAdapter extends TwoTextRowAdapter<CarInsuranceListInfo> {

	public CarInsuranceListAdapter(Context context, List<CarInsuranceListInfo> data) {
		super(context, data);
	}

	@Override
	String leftText(CarInsuranceListInfo item) {
		return item.getPlatenumber() + "\n" + item.getUserupdatedate();
	}

	@Override
	String rightText(CarInsuranceListInfo item) {
		return item.getOrderstatusnote() + "\n￥" + item.getAmount();
	}
}
