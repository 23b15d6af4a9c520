package com.bradeno.square.common.cache;

import android.os.Handler;
import android.os.Message;

import com.bradeno.logic.common.ResultHandler;

class StringCacheCallback extends ResultHandler {
   final StringCache owner2;
   final Handler handler2;

   StringCacheCallback(StringCache owner, Object context, Handler handler) {
      super(context);
      this.owner2 = owner;
      this.handler2 = handler;
   }

   @Override
   public void onSuccess(Object result) {
      // Updated even when there is no handler. A null result makes get fetch again next time.
      this.owner2.cachedValue = (String)result;
      if(this.handler2 != null) {
         Message message = Message.obtain();
         message.what = 4098;
         message.obj = this.owner2.cachedValue;
         this.handler2.sendMessage(message);
      }

   }

   @Override
   public void onFailure(int code, String error) {
      if(this.handler2 != null) {
         Message message = Message.obtain();
         message.what = 4098;
         message.obj = "error";
         this.handler2.sendMessage(message);
      }

   }
}
