package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class StringCheckCall extends BackgroundTask {
   final String key;
   final SquareService service;

   StringCheckCall(SquareService service, ResultHandler handler, String key) {
      super(handler);
      this.service = service;
      this.key = key;
   }

   @Override
   public void doInBackground() throws BusinessException {
      // checkSensitiveWord's result is wrapped with Boolean.valueOf before sendSuccess, so the handler sees a
      // Boolean object.
      this.sendSuccess(Boolean.valueOf(this.service.api.checkSensitiveWord(this.key)));
   }
}
