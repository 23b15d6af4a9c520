/*
 * A BackgroundTask whose doInBackground calls getChannelId on the service's api with the key given
 * at construction and reports the result through the handler.
 */
package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

/**
 * One-key lookup: whatever getChannelId returns, including null, goes straight to sendSuccess unchecked.
 */
class StringLookupCall extends BackgroundTask {
   final String key;
   final SquareService service;

   /**
    * The handler goes to BackgroundTask's constructor; service supplies the api used later in
    * doInBackground.
    */
   StringLookupCall(SquareService service, ResultHandler handler, String key) {
      super(handler);
      this.service = service;
      this.key = key;
   }

   @Override
   public void doInBackground() throws BusinessException {
      this.sendSuccess(this.service.api.getChannelId(this.key));
   }
}
