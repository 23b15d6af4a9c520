/*
 * Writes the time as the element's escaped text. A null time gives an empty element, which
 * nextText reads back as an empty string rather than null.
 */
package cn.evdalix.xmpp.extension.messagetime;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The send time of a message, "yyyy-MM-dd HH:mm:ss".
 * {@code <messagetime xmlns="http://www.evdalix.cn/protocol/messagetime">...</messagetime>}
 */
public class MessageTimeExtension implements PacketExtension {
	public static final String ELEMENT = "messagetime";
	public static final String NAMESPACE = "http://www.evdalix.cn/protocol/messagetime";

	/**
	 * Kept exactly as given; nothing here checks the date format.
	 */
	private final String time;

	public MessageTimeExtension(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public String toXML() {
		return "<" + ELEMENT + " xmlns=\"" + NAMESPACE + "\">"
				+ (time == null ? "" : StringUtils.escapeForXML(time)) + "</" + ELEMENT + ">";
	}
}
