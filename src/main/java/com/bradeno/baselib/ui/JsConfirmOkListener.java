/*
 * OK button of a JavaScript confirm dialog: confirming the JsResult makes the page's confirm()
 * call return true.
 */
package com.bradeno.baselib.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener implements DialogInterface.OnClickListener
{
	final ActivityChromeClient	owner;
	final JsResult				result;

	JsConfirmOkListener(ActivityChromeClient owner, JsResult result)
	{
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		result.confirm();
	}
}
