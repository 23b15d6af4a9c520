/*
 * Read state of a message's content; ChatMessage.isRead is true only for readed.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

public enum ContentStatu
{
	readed, ContentStatu, unRead
}
