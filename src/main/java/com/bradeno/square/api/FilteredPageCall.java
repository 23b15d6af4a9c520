package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class FilteredPageCall extends BackgroundTask {
   final SquareService service;
   final int start;
   final String id;
   final int topicId;
   final String inputEndTime;
   final int size;

   /**
    * start, size and topicId are all int, and size comes before topicId. A swapped argument still
    * compiles, so match getNearbyPosts's order at call sites.
    */
   FilteredPageCall(SquareService service, ResultHandler handler, int start, String id, int size, int topicId, String inputEndTime) {
      super(handler);
      this.service = service;
      this.start = start;
      this.id = id;
      this.size = size;
      this.topicId = topicId;
      this.inputEndTime = inputEndTime;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getNearbyPosts(this.start, this.id, this.size, this.topicId, this.inputEndTime));
   }
}
