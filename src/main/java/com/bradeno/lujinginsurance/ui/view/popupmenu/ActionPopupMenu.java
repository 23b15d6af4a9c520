package com.bradeno.lujinginsurance.ui.view.popupmenu;

import android.content.Context;

/**
 * The "more" menu of a title bar's right button on the insurance order pages.
 */
public class ActionPopupMenu extends PopupMenu {

	public ActionPopupMenu(Context context) {
		super(context);
	}
}
