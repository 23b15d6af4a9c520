package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * Passes getNoticeContent's return value on through sendSuccess; a BusinessException from getNoticeContent
 * skips sendSuccess and leaves this method.
 */
class PairUpdateCall extends BackgroundTask {
   final String key;
   final SquareService service;
   final String value;

   PairUpdateCall(SquareService service, ResultHandler handler, String key, String value) {
      super(handler);
      this.service = service;
      this.key = key;
      this.value = value;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getNoticeContent(this.key, this.value));
   }
}
