package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class PagedSearchCall extends BackgroundTask {
   final String id;
   final SquareService service;
   final int size;
   final int start;
   final String relationId;

   /**
    * Takes start before size, and both are int. Swapping them at a call site still compiles, so
    * keep the order getCommentList receives.
    */
   PagedSearchCall(SquareService service, ResultHandler handler, String id, int start, int size, String relationId) {
      super(handler);
      this.service = service;
      this.id = id;
      this.start = start;
      this.size = size;
      this.relationId = relationId;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getCommentList(this.id, this.start, this.size, this.relationId));
   }
}
