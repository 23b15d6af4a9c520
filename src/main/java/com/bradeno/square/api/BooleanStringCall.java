package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class BooleanStringCall extends BackgroundTask {
   final SquareService service;
   final String key;

   BooleanStringCall(SquareService service, ResultHandler handler, String key) {
      super(handler);
      this.service = service;
      this.key = key;
   }

   @Override
   public void doInBackground() throws BusinessException {
      // Only deleteComment's outcome, wrapped by Boolean.valueOf, reaches the handler; the key
      // itself is not passed along.
      this.sendSuccess(Boolean.valueOf(this.service.api.deleteComment(this.key)));
   }
}
