/*
 * Posted by TypedCallbackListener.onError, this task reports failure through
 * HttpRequester.deliverResult; the server's status and error text are not carried over, only a
 * synthetic 2001 response.
 */
package com.bradeno.pratylibrary.http;

class CallbackRequestFailureTask implements Runnable {
    final TypedCallbackListener parent;
    final int status;

    CallbackRequestFailureTask(TypedCallbackListener parent, int status) {
        this.parent = parent;
        this.status = status;
    }

    @Override
    public void run() {
        BaseResponse response_tmp = new BaseResponse();
        if (response_tmp != null) {
            response_tmp.setResult("error");
            response_tmp.setMsg("当前网络不稳定，请稍后再试！");
            response_tmp.setHttpStatus(2001);
        }

        // The request code goes in cod and 2001 in code, matching the other failure tasks.
        this.parent.requester.deliverResult(this.parent.context, this.parent.callback, false, this.status, 2001, "当前网络不稳定，请稍后再试！", response_tmp);
    }
}
