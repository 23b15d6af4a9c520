package cn.evdalix.xmpp.entity;

import org.jivesoftware.smack.packet.Presence;

/**
 * A presence as the app handles it: its type as a number, numbered like the message types (100
 * available, 200 unavailable, 300 subscribe, 400 subscribed, 500 unsubscribe, 600 unsubscribed,
 * 700 error).
 */
public class PresenceAdapter {
	private final int type;

	public PresenceAdapter(Presence presence) {
		type = (presence.getType().ordinal() + 1) * 100;
	}

	public int getType() {
		return type;
	}
}
