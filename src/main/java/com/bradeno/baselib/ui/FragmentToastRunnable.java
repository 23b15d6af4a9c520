/*
 * Shows the stored message as a toast, using the fragment's activity as read when the task runs,
 * not when it is built.
 */
package com.bradeno.baselib.ui;

import com.bradeno.baselib.utils.AppUtil;

final class FragmentToastRunnable implements Runnable
{
	final BaseFragment fragment;
	final String message;

	FragmentToastRunnable(BaseFragment fragment, String message)
	{
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public void run()
	{
		AppUtil.showToast(fragment.getActivity(), message);
	}

}
