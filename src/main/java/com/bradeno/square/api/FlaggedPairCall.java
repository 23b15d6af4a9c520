package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FlaggedPairCall extends BackgroundTask {
   final String key;
   final SquareService service;
   final boolean enabled;
   final String value;

   /**
    * The order is key, value, enabled, matching setPraise. The two Strings can be swapped
    * without a compile error, so keep call sites in this order.
    */
   FlaggedPairCall(SquareService service, ResultHandler handler, String key, String value, boolean enabled) {
      super(handler);
      this.service = service;
      this.key = key;
      this.value = value;
      this.enabled = enabled;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(Boolean.valueOf(this.service.api.setPraise(this.key, this.value, this.enabled)));
   }
}
