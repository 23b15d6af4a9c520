package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class BooleanLookupCall extends BackgroundTask {
   final SquareService service;
   final String key;

   BooleanLookupCall(SquareService service, ResultHandler handler, String key) {
      super(handler);
      this.service = service;
      this.key = key;
   }

   @Override
   public void doInBackground() throws BusinessException {
      // The handler gets a Boolean from deleteDynamic's result. A BusinessException from deleteDynamic means
      // nothing is sent here.
      this.sendSuccess(Boolean.valueOf(this.service.api.deleteDynamic(this.key)));
   }
}
