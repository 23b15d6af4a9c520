/*
 * Background task that removes a contact through the manager's service and then reports success
 * with no payload. An exception from removeItem skips the success report.
 */
package com.bradeno.tradedriver.tfmessage.business.task;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.contact.entity.ContactItem;

class DeleteContactTask extends BackgroundTask {
	final ContactItem contact;
	final MessageManager service;
	
	DeleteContactTask(MessageManager service, ResultHandler handler, ContactItem item) {
		super(handler);
		this.service = service;
		contact = item;
		
	}

	@Override
	public void doInBackground() throws BusinessException {
		service.service.removeItem(contact);
		sendSuccess();
	}
}
