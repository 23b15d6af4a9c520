/*
 * Writes the nickname as the element's escaped text. A null name gives an empty element, which is
 * read back as an empty string.
 */
package cn.evdalix.xmpp.extension.nickname;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The sender's nickname.
 * {@code <nick xmlns="http://www.evdalix.cn/protocol/nick">...</nick>}
 */
public class NickExtension implements PacketExtension {
	public static final String ELEMENT = "nick";
	public static final String NAMESPACE = "http://www.evdalix.cn/protocol/nick";

	/**
	 * Kept exactly as given; it is escaped only when toXML writes it.
	 */
	private final String name;

	public NickExtension(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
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
				+ (name == null ? "" : StringUtils.escapeForXML(name)) + "</" + ELEMENT + ">";
	}
}
