/*
 * Cancel button of a JavaScript confirm dialog: cancelling the JsResult makes the page's confirm()
 * call return false.
 */
package com.bradeno.baselib.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnClickListener
{
	final ActivityChromeClient	owner;
	final JsResult				result;

	JsConfirmCancelListener(ActivityChromeClient owner, JsResult result)
	{
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		result.cancel();
	}
}
