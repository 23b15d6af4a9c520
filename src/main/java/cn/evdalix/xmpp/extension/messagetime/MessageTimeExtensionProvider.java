/*
 * Takes the element's text as the time. nextText needs the parser on the start tag and leaves it
 * on the end tag.
 */
package cn.evdalix.xmpp.extension.messagetime;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/** Reads the {@link MessageTimeExtension} of an incoming message. */
public class MessageTimeExtensionProvider implements PacketExtensionProvider {

	@Override
	public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
		return new MessageTimeExtension(parser.nextText());
	}
}
