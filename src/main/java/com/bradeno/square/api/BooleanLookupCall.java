package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class BooleanLookupCall extends BackgroundTask {
   final SquareService api;
   final String key;

   BooleanLookupCall(SquareService service, ResultHandler handler, String key) {
      super(handler);
      this.api = service;
      this.key = key;
   }

   @Override
   public void doInBackground() throws BusinessException {
      // The handler gets a Boolean from checkKey's result. A BusinessException from checkKey means
      // nothing is sent here.
      this.sendSuccess(Boolean.valueOf(this.api.api.checkKey(this.key)));
   }
}
