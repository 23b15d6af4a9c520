package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class RecordSaveCall extends BackgroundTask {
   final int start;
   final int size;
   final String addTime;
   final int category;
   final int topicId;
   final int sign;
   final SquareService service;
   final String operatorId;
   final String userId;
   final String seq;

   /**
    * Arguments come in getShareList's order (start, size, topicId, category, then userId,
    * operatorId, seq, sign, addTime), not in field order. Swapped ints or Strings still compile, so keep call
    * sites in this order.
    */
   RecordSaveCall(SquareService service, ResultHandler handler, int start, int size, int topicId, int category, String userId, String operatorId, String seq, int sign, String addTime) {
      super(handler);
      this.service = service;
      this.start = start;
      this.size = size;
      this.topicId = topicId;
      this.category = category;
      this.userId = userId;
      this.operatorId = operatorId;
      this.seq = seq;
      this.sign = sign;
      this.addTime = addTime;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getShareList(this.start, this.size, this.topicId, this.category, this.userId, this.operatorId, this.seq, this.sign, this.addTime));
   }
}
