/*
 * Click listener that always dismisses the dialog first and then, if a delegate was given,
 * forwards the same dialog and button index to it; a null delegate gives a plain dismiss.
 */
package com.bradeno.baselib.async;

import android.content.DialogInterface;

/**
 *	连续监听器
 */
final class ChainedClickListener implements DialogInterface.OnClickListener
{
	final DialogInterface.OnClickListener delegate;

	ChainedClickListener(DialogInterface.OnClickListener delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

		if (delegate != null)
		{
			delegate.onClick(dialog, which);
		}
	}
}
