/*
 * Fills the follow-car policy list rows through TwoTextRowAdapter: plate number over insurance
 * attribute and insurants on the left, and status over insured amount on the right.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;

import com.bradeno.lujinginsurance.business.entity.FollowCarListInfo;

import java.util.List;

/**
 * 随车险保单列表：车牌号、险种与被保险人，订单状态与保额
 */
public class InsuranceAdapter2 extends TwoTextRowAdapter<FollowCarListInfo> {

	public InsuranceAdapter2(Context context, List<FollowCarListInfo> data) {
		super(context, data);
	}

	@Override
	String leftText(FollowCarListInfo item) {
		return item.getCarplatenumber() + "\n" + item.getInsuranceattribute() + " " + item.getInsurants();
	}

	@Override
	String rightText(FollowCarListInfo item) {
		return item.getStatus() + "\n" + item.getInsuranceamount();
	}
}
