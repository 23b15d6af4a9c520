/*
 * Receives getTopicList's result for StringCache, stores it in cachedValue and posts it to the
 * reply handler as message 4098.
 */
package com.bradeno.square.common.cache;

import android.os.Handler;
import android.os.Message;

import com.bradeno.logic.common.ResultHandler;

class StringCacheCallback extends ResultHandler {
   final StringCache cache;
   final Handler replyHandler;

   StringCacheCallback(StringCache owner, Object context, Handler handler) {
      super(context);
      this.cache = owner;
      this.replyHandler = handler;
   }

   @Override
   public void onSuccess(Object result) {
      // A non-String result would throw ClassCastException here, before any reply is sent.
      this.cache.cachedValue = (String)result;
      if(this.replyHandler != null) {
         Message message = Message.obtain();
         message.what = 4098;
         message.obj = this.cache.cachedValue;
         this.replyHandler.sendMessage(message);
      }

   }

   @Override
   public void onFailure(int code, String error) {
      if(this.replyHandler != null) {
         Message message = Message.obtain();
         message.what = 4098;
         // Failures use the same code 4098, so receivers tell them apart only by this "error"
         // object; the cache keeps its old value.
         message.obj = "error";
         this.replyHandler.sendMessage(message);
      }

   }
}
