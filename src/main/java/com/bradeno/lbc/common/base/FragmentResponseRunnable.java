/*
 * Main-thread runnable that passes one network result to its fragment's handleResponse, skipped
 * when the fragment has no activity or its activity is finishing; unlike the activity variant, it
 * does not call reLogin.
 */
package com.bradeno.lbc.common.base;

class FragmentResponseRunnable implements Runnable {
    final FragmentHttpCallback callback;
    final boolean success;
    final int permissionError;
    final String logicErrorMsg;
    final BaseResponse response;

    FragmentResponseRunnable(FragmentHttpCallback fragmentHttpCallback, boolean success,
            int permissionError, String logicErrorMsg, BaseResponse response) {
        callback = fragmentHttpCallback;
        this.success = success;
        this.permissionError = permissionError;
        this.logicErrorMsg = logicErrorMsg;
        this.response = response;
    }

    public void run() {
        // getActivity returns null once the fragment is detached, which this check covers.
        if (callback.fragment.getActivity() != null
                && !callback.fragment.getActivity().isFinishing()) {
            callback.fragment.handleResponse(success,
                    permissionError,
                    logicErrorMsg,
                    this.response);
        }
    }
}
