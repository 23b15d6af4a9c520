/*
 * Click listener whose only effect is to dismiss the dialog, whichever button index it receives.
 */
package com.bradeno.baselib.async;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener
{

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 取消Dialog
		dialog.dismiss();

	}

}
