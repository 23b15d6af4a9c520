/*
 * Dismiss listener that clears the static DialogHelper.dialogShowing flag each time its dialog is
 * dismissed.
 */
package com.bradeno.baselib.async;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener
{

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		DialogHelper.dialogShowing = false;
	}

}
