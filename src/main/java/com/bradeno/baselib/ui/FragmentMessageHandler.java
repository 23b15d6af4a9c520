/*
 * Handler callback that passes messages to the fragment's processMessage only while it is added
 * and not destroyed; returning false lets the Handler's own handleMessage run too.
 */
package com.bradeno.baselib.ui;

import android.os.Handler;
import android.os.Message;

final class FragmentMessageHandler implements Handler.Callback
{

	final BaseFragment	fragment;

	FragmentMessageHandler(BaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		if (fragment.destroyed || !fragment.isAdded())
		{
			return false;
		}
		fragment.processMessage(msg);
		return false;
	}

}
