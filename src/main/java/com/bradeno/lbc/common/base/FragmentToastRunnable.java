/*
 * Runnable that shows a short toast on the fragment's activity, skipped when the fragment is
 * detached or its activity is finishing.
 */
package com.bradeno.lbc.common.base;

import android.widget.Toast;

class FragmentToastRunnable implements Runnable {
    final BaseFragment fragment;
    final String message;

    FragmentToastRunnable(BaseFragment baseFragment, String s) {
        fragment = baseFragment;
        message = s;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
