/*
 * Send state; updateStatus stores Default with the same code as Success.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

public enum MessageStatu
{
	Default, Sending, Success, Failed
}
