/*
 * Three static lifecycle hooks whose bodies are empty, so calling them has no effect.
 */
package com.bradeno.tradedriver.tfmessage.business.model;

public class MessageUtils
{
	public static void setup()
	{
	}

	public static void release()
	{
	}

	public static void reset()
	{
	}
}
