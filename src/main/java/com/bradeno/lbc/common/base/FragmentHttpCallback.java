/*
 * Network result callback for a BaseFragment that wraps the result in a FragmentResponseRunnable
 * and posts it through the fragment's runOnMainThread, so handling happens on the main thread.
 */
package com.bradeno.lbc.common.base;

import com.bradeno.lbc.http.callback.ResponseCallback;

class FragmentHttpCallback implements ResponseCallback{

    final BaseFragment fragment;

    FragmentHttpCallback(BaseFragment baseFragment){
        this.fragment = baseFragment;
    }

    @Override
    public void onResult(final boolean hasPermission, final int permissionError,
            final String logicErrorMsg,
            final BaseResponse response) {
        fragment.runOnMainThread(new FragmentResponseRunnable(this, hasPermission,
                permissionError, logicErrorMsg, response));
    }
}
