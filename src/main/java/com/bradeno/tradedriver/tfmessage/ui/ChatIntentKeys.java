/*
 * Holds the string keys for the chat screen's intent extras: conversation, operator, party and
 * chat ids, the single-chat flag and an image path.
 */
package com.bradeno.tradedriver.tfmessage.ui;

public class ChatIntentKeys {

	public static final String KEY_CONVERSATION_ID = "conversationId";
	public static final String KEY_OPERATOR_ID = "operatorid";
	public static final String KEY_PARTY_ID = "partyid";
	public static final String KEY_CHAT_ID = "chatId";
	public static final String KEY_IS_SINGLE = "isSingle";
	public static final String KEY_IMAGE_PATH = "imagePath";
    
}
