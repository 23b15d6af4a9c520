/*
 * Runnable that shows the stored message as a toast, using the fragment's current activity as the
 * context at run time.
 */
package com.bradeno.lujinginsurance.base;

import com.bradeno.baselib.utils.AppUtil;

class FragmentToastRunnable implements Runnable {
    final BaseFragment fragment;
    final String message;

    FragmentToastRunnable(BaseFragment baseFragment, String str) {
        fragment = baseFragment;
        message = str;
    }

    @Override
	public void run() {
        AppUtil.showToast(this.fragment.getActivity(), this.message);
    }
}
