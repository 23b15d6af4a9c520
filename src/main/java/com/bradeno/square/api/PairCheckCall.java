package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class PairCheckCall extends BackgroundTask {
   final SquareService service;
   final String key;
   final String value;

   PairCheckCall(SquareService service, ResultHandler handler, String key, String value) {
      super(handler);
      this.service = service;
      this.key = key;
      this.value = value;
   }

   @Override
   public void doInBackground() throws BusinessException {
      // The handler receives a Boolean built by Boolean.valueOf from reportDynamic's result, not the
      // raw return value.
      this.sendSuccess(Boolean.valueOf(this.service.api.reportDynamic(this.key, this.value)));
   }
}
