/*
 * Posted by TypedCallbackListener.onSuccess, this task hands a parsed BaseResponse's status,
 * message and success flag to HttpRequester.deliverResult on the handler's thread.
 */
package com.bradeno.pratylibrary.http;

class DeliverCallbackResponseTask implements Runnable {
    final TypedCallbackListener parent;
    final Object response;
    final int status;

    DeliverCallbackResponseTask(TypedCallbackListener parent, Object response, int status) {
        this.parent = parent;
        this.response = response;
        this.status = status;
    }

    @Override
    public void run() {
        // If the entity class does not extend BaseResponse, nothing is delivered.
        if (this.parent.callback != null && this.response instanceof BaseResponse) {
            BaseResponse res = (BaseResponse) this.response;
            int statusCode = -1;
            String msg = "";
            boolean success = false;
            if (res != null) {
                statusCode = res.getHttpStatus();
                msg = res.getMsg();
                success = res.isSuccess();
            }

            // Here cod is the body's status and code is the transport status.
            this.parent.requester.deliverResult(this.parent.context, this.parent.callback, success, statusCode, this.status, msg, res);
        }

    }
}
