/*
 * Takes the whole text of the nick element as the nickname and leaves the parser on its end tag.
 */
package cn.evdalix.xmpp.extension.nickname;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/** Reads the sender's {@link NickExtension}. */
public class NickExtensionProvider implements PacketExtensionProvider {

	@Override
	public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
		return new NickExtension(parser.nextText());
	}
}
