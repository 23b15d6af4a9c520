package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class PagedSearchCall extends BackgroundTask {
   final String key;
   final SquareService service;
   final int pageSize;
   final int page;
   final String sortBy;

   /**
    * Takes page before pageSize, and both are int. Swapping them at a call site still compiles, so
    * keep the order getCommentList receives.
    */
   PagedSearchCall(SquareService service, ResultHandler handler, String key, int page, int pageSize, String sortBy) {
      super(handler);
      this.service = service;
      this.key = key;
      this.page = page;
      this.pageSize = pageSize;
      this.sortBy = sortBy;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getCommentList(this.key, this.page, this.pageSize, this.sortBy));
   }
}
