package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class RecordSaveCall extends BackgroundTask {
   final int startYear;
   final int startMonth;
   final String remark;
   final int endYear;
   final int startDay;
   final int type;
   final SquareService service;
   final String name;
   final String title;
   final String phone;

   /**
    * Arguments come in getShareList's order (start year, month, day, end year, then title, name,
    * phone, type, remark), not in field order. Swapped ints or Strings still compile, so keep call
    * sites in this order.
    */
   RecordSaveCall(SquareService service, ResultHandler handler, int startYear, int startMonth, int startDay, int endYear, String title, String name, String phone, int type, String remark) {
      super(handler);
      this.service = service;
      this.startYear = startYear;
      this.startMonth = startMonth;
      this.startDay = startDay;
      this.endYear = endYear;
      this.title = title;
      this.name = name;
      this.phone = phone;
      this.type = type;
      this.remark = remark;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getShareList(this.startYear, this.startMonth, this.startDay, this.endYear, this.title, this.name, this.phone, this.type, this.remark));
   }
}
