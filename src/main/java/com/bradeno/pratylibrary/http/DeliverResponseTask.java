/*
 * Posted by TypedResponseListener.onSuccess, this task passes a parsed BaseResponse's status,
 * message and success flag to HttpRequester.deliverResult on the handler's thread.
 */
package com.bradeno.pratylibrary.http;

class DeliverResponseTask implements Runnable {
   final TypedResponseListener parent;
   final Object response;
   final int status;

   DeliverResponseTask(TypedResponseListener parent, Object response, int status) {
      this.parent = parent;
      this.response = response;
      this.status = status;
   }

   @Override
   public void run() {
      // The callback null check for the success path happens here, because
      // TypedResponseListener.onSuccess parses without one; entities that are not a BaseResponse
      // are dropped.
      if(this.parent.callback != null && this.response instanceof BaseResponse) {
         BaseResponse res = (BaseResponse)this.response;
         int statusCode = -1;
         String msg = "";
         boolean success = false;
         if(res != null) {
            statusCode = res.getHttpStatus();
            msg = res.getMsg();
            success = res.isSuccess();
         }

         this.parent.requester.deliverResult(this.parent.context, this.parent.callback, success, statusCode, this.status, msg, res);
      }

   }
}
