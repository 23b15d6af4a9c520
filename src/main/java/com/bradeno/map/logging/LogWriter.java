/*
 * Fire-and-forget logging: each write starts a new LogFileThread, so the order between writes is
 * not guaranteed.
 */
package com.bradeno.map.logging;

public class LogWriter {
	public static void write(final String message) {
		new LogFileThread(message).start();
	}

}
