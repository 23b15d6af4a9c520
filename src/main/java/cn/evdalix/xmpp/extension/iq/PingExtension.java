package cn.evdalix.xmpp.extension.iq;

import org.jivesoftware.smack.packet.IQ;

/** The XMPP ping (XEP-0199): {@code <ping xmlns="urn:xmpp:ping"/>}; the server answers with a result IQ. */
public class PingExtension extends IQ {

	@Override
	public String getChildElementXML() {
		return "<ping xmlns=\"urn:xmpp:ping\"/>";
	}
}
