package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class QuadStringCheckCall extends BackgroundTask {
   final String key;
   final SquareService service;
   final String value;
   final String extra2;
   final String extra1;

   /**
    * All four inputs are Strings passed to addComment as key, value, extra1, extra2. Reordering
    * them at a call site compiles, so keep this order.
    */
   QuadStringCheckCall(SquareService service, ResultHandler handler, String key, String value, String extra1, String extra2) {
      super(handler);
      this.service = service;
      this.key = key;
      this.value = value;
      this.extra1 = extra1;
      this.extra2 = extra2;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(Boolean.valueOf(this.service.api.addComment(this.key, this.value, this.extra1, this.extra2)));
   }
}
