/*
 * Sends a personal chat message by first running the parent's send step, then publishing getPath()
 * under receiverId through the MQTT push client.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import com.business.api.MqttPushClient;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.common.constants.AppConstants;

public class PersonalChatMessage extends ChatMessage {

	public PersonalChatMessage(boolean outgoing){
		super(outgoing);
	}

    public PersonalChatMessage() {
        super();
    }

    @Override
    public void sendTo(String receiverId, final BackgroundTask listener) throws BusinessException{
        super.sendTo(receiverId,listener);
        // SendCallback reports the outcome to both this message and the listener after the publish
        // completes.
        MqttPushClient.getInstance().publish(receiverId, getPath(), false, new SendCallback(this,listener));
    }

	@Override
	public String getTypeName() {
		return AppConstants.TEXT_CONTENT_TYPE;
	}

}
