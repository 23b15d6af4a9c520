/*
 * Passes its context, data list and message-manager flag straight to InnerMessageAdapter and adds
 * nothing else.
 */
package com.bradeno.square.adapter;

import android.content.Context;

import java.util.List;

public class SquareListAdapter extends InnerMessageAdapter {

	public SquareListAdapter(Context context, List data,
			boolean messageManagerType) {
		super(context, data, messageManagerType);
	}

}
