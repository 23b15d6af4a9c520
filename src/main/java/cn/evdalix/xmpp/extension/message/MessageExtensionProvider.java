/*
 * Reads the type and id attributes while the parser is on the start tag, then walks events until
 * the element closes, keeping the text of a param child.
 */
package cn.evdalix.xmpp.extension.message;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/** Reads the {@link MessageExtension} of an incoming message. */
public class MessageExtensionProvider implements PacketExtensionProvider {

	@Override
	public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
		String type = parser.getAttributeValue("", "type");
		String id = parser.getAttributeValue("", "id");
		String param = null;
		// Ends at the closing evdalix tag or at end of input. Other children are skipped, and if
		// param appears twice the last one wins.
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG && "param".equals(parser.getName())) {
				param = parser.nextText();
			} else if (event == XmlPullParser.END_TAG && MessageExtension.ELEMENT.equals(parser.getName())) {
				break;
			} else if (event == XmlPullParser.END_DOCUMENT) {
				break;
			}
		}
		return new MessageExtension(type, id, param);
	}
}
