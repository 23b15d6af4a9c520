package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class StringRemoveCall extends BackgroundTask {
   final SquareService service;
   final String key;

   StringRemoveCall(SquareService service, ResultHandler handler, String key) {
      super(handler);
      this.service = service;
      this.key = key;
   }

   @Override
   public void doInBackground() throws BusinessException {
      // getPostDetail's return value is forwarded as is; a BusinessException propagates and sendSuccess
      // is skipped.
      this.sendSuccess(this.service.api.getPostDetail(this.key));
   }
}
