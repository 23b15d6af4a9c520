/*
 * Collects the presence header's children into a generic extension keyed by element name, so
 * readers ask for a value by child name instead of using a typed class.
 */
package cn.evdalix.xmpp.extension.presence;

import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the presence header {@code <evdalix xmlns="http://www.evdalix.cn/protocol/presence">}: each
 * child element's text, by element name, in a DefaultPacketExtension.
 */
public class PresenceExtensionProvider implements PacketExtensionProvider {
	public static final String ELEMENT = "evdalix";
	public static final String NAMESPACE = "http://www.evdalix.cn/protocol/presence";

	@Override
	public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
		DefaultPacketExtension extension = new DefaultPacketExtension(ELEMENT, NAMESPACE);
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// nextText expects each child to hold only text and throws if the child contains
				// nested elements.
				extension.setValue(name, parser.nextText());
			} else if ((event == XmlPullParser.END_TAG && ELEMENT.equals(parser.getName()))
					|| event == XmlPullParser.END_DOCUMENT) {
				break;
			}
		}
		return extension;
	}
}
