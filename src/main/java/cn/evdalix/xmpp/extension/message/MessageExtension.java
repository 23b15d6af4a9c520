/*
 * Builds the message header element, with the kind and id as attributes and the parameter as a
 * child element, in the form that MessageExtensionProvider reads back. Every value is escaped for
 * XML, and null parts are left out of the output.
 */
package cn.evdalix.xmpp.extension.message;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The message's own header: its kind ("Chat", "FileTransfer", "LocationInfo", "MessageConfirm"),
 * its id and an optional parameter (the file or location data).
 * {@code <evdalix xmlns="http://www.evdalix.cn/protocol/message" type="Chat" id="..."><param>...</param></evdalix>}
 */
public class MessageExtension implements PacketExtension {
	public static final String ELEMENT = "evdalix";
	public static final String NAMESPACE = "http://www.evdalix.cn/protocol/message";

	private final String type;
	private final String id;
	private final String param;

	public MessageExtension(String type, String id, String param) {
		this.type = type;
		this.id = id;
		this.param = param;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getParam() {
		return param;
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
		StringBuilder xml = new StringBuilder("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append('"');
		// A null type or id is left out rather than written as an empty attribute, so the
		// provider's getAttributeValue gets null for it.
		if (type != null) {
			xml.append(" type=\"").append(StringUtils.escapeForXML(type)).append('"');
		}
		if (id != null) {
			xml.append(" id=\"").append(StringUtils.escapeForXML(id)).append('"');
		}
		xml.append('>');
		// With a null param, only the empty open and close pair is written, for example <evdalix
		// xmlns="..." type="Chat" id="7"></evdalix>.
		if (param != null) {
			xml.append("<param>").append(StringUtils.escapeForXML(param)).append("</param>");
		}
		return xml.append("</").append(ELEMENT).append('>').toString();
	}
}
