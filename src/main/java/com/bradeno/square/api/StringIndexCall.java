package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * The fields are final and set only here, so getMessageList always uses the key and index given at
 * construction.
 */
class StringIndexCall extends BackgroundTask {
   final String key;
   final SquareService service;
   final int index;

   StringIndexCall(SquareService service, ResultHandler handler, String key, int index) {
      super(handler);
      this.service = service;
      this.key = key;
      this.index = index;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getMessageList(this.key, this.index));
   }
}
