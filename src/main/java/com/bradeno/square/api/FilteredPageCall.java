package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FilteredPageCall extends BackgroundTask {
   final SquareService service;
   final int kind;
   final String key;
   final int pageSize;
   final String sortBy;
   final int page;

   /**
    * kind, page and pageSize are all int, and page comes before pageSize. A swapped argument still
    * compiles, so match getNearbyPosts's order at call sites.
    */
   FilteredPageCall(SquareService service, ResultHandler handler, int kind, String key, int page, int pageSize, String sortBy) {
      super(handler);
      this.service = service;
      this.kind = kind;
      this.key = key;
      this.page = page;
      this.pageSize = pageSize;
      this.sortBy = sortBy;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getNearbyPosts(this.kind, this.key, this.page, this.pageSize, this.sortBy));
   }
}
