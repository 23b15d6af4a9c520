/*
 * Lists earlier policy holders as two-text rows through TwoTextRowAdapter.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;

import com.bradeno.lujinginsurance.business.entity.CommonHolder;

import java.util.List;

/**
 * 常用投保人列表：姓名与证件号
 */
public class ApplicantListAdapter extends TwoTextRowAdapter<CommonHolder> {

	public ApplicantListAdapter(Context context, List<CommonHolder> data) {
		super(context, data);
	}

	@Override
	String leftText(CommonHolder item) {
		// The left text is the holder's name.
		return item.getUsername();
	}

	@Override
	String rightText(CommonHolder item) {
		// The right text is the ID number.
		return item.getIdnumber();
	}
}
