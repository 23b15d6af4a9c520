/*
 * Background task that passes a message-id string to the service's api.updateCircleMessages and
 * delivers the boolean outcome to the handler; a failed request throws before sendSuccess runs.
 */
package com.bradeno.square.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;

class UpdateMessagesTask extends BackgroundTask {
    final SquareService service;

    /**
     * Sent unchanged as the messageids request parameter.
     */
    final String messageIds;

    UpdateMessagesTask(SquareService service, ResultHandler handler, String ids) {
        super(handler);
        this.service = service;
        messageIds = ids;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // updateCircleMessages returns true or throws, so any result delivered here is always true.
        boolean res = service.api.updateCircleMessages(messageIds);
        sendSuccess(res);
    }

}
