/*
 * Lists common insured persons in TwoTextRowAdapter's two-column rows, with the name on the left
 * and the ID number on the right.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;

import com.bradeno.lujinginsurance.business.entity.CommonInsurant;

import java.util.List;

/**
 * 常用被保险人列表：姓名与证件号
 */
public class InsuredListAdapter extends TwoTextRowAdapter<CommonInsurant> {

	public InsuredListAdapter(Context context, List<CommonInsurant> data) {
		super(context, data);
	}

	@Override
	String leftText(CommonInsurant item) {
		return item.getUsername();
	}

	@Override
	String rightText(CommonInsurant item) {
		return item.getIdnumber();
	}
}
