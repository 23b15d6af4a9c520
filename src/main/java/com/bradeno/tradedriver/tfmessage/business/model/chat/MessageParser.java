/*
 * Static helpers for incoming CSV payloads and for file names.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import android.text.TextUtils;

public class MessageParser{
	public static void fillFromCsv(ChatMessage msg, String content) {
		String[] parts = content.split(",");
		// Six fields mark an image payload, which is applied only when the separator field is not
		// empty. Any other field count, as in v.amr,Audio,5, sets thumbnail to 0 and the first
		// field as the path.
		if (parts.length == 6) {
			if (!TextUtils.isEmpty(parts[5])) {
				msg.setThumbnail("1");
				msg.setPath(parts[0]);
				msg.setWidth(parts[3]);
				msg.setHeight(parts[4]);
				msg.setSeparator(parts[5]);
			}

		} else {
			msg.setThumbnail("0");
			msg.setPath(parts[0]);
		}
	}

	public static String replaceBeforeTail(String origin, String newPart) {
		// Inserts newPart before the last four characters: a.jpg with _s gives a_s.jpg. The origin
		// needs at least four characters.
		String tail = origin.substring(origin.length() - 4, origin.length());
		String start = origin.substring(0, origin.length() - 4);
		
		StringBuffer buffer = new StringBuffer(start);
		buffer.append(newPart).append(tail);
		return buffer.toString();
	}
}
