package cn.evdalix.xmpp.entity;

import cn.evdalix.xmpp.extension.message.MessageExtension;
import cn.evdalix.xmpp.extension.messagetime.MessageTimeExtension;
import cn.evdalix.xmpp.extension.nickname.NickExtension;

/**
 * One chat message as the app handles it: addresses, body, the XMPP type as a number (100 normal,
 * 200 chat, 300 groupchat, 400 headline, 500 error) and the message kind of its
 * {@link MessageExtension} as a number (see {@link #KINDS}), with its id, parameter, the sender's
 * nickname and the send time.
 */
public class Message {

	/**
	 * Message kinds by number, as named in the MessageExtension: 1 a notice of the server (JSON
	 * body), 5 a location, 6 a chat text, 7 a file (picture, voice or video), 8 the receipt of a
	 * message. Other numbers have no name; a message without a known kind is 0.
	 */
	static final String[] KINDS = {null, "Notification", null, null, null, "LocationInfo", "Chat",
			"FileTransfer", "MessageConfirm"};

	private String to;
	private String from;
	private int type;
	private String body;
	private String thread;
	private String subject;
	private String messageId;
	private int messageType;
	private String param;
	private String nickName;
	private String mMessageTime;

	public Message(String to) {
		this(to, 200);
	}

	public Message(String to, int type) {
		this.to = to;
		this.type = type;
	}

	/** Reads an incoming message and its extensions. */
	public Message(org.jivesoftware.smack.packet.Message message) {
		this(message.getTo(), (message.getType().ordinal() + 1) * 100);
		from = message.getFrom();
		body = message.getBody();
		thread = message.getThread();
		subject = message.getSubject();
		MessageExtension ext = (MessageExtension) message.getExtension(MessageExtension.ELEMENT,
				MessageExtension.NAMESPACE);
		if (ext != null) {
			messageId = ext.getId();
			param = ext.getParam();
			for (int i = 0; i < KINDS.length; i++) {
				if (KINDS[i] != null && KINDS[i].equals(ext.getType())) {
					messageType = i;
				}
			}
		}
		NickExtension nick = (NickExtension) message.getExtension(NickExtension.ELEMENT, NickExtension.NAMESPACE);
		if (nick != null) {
			nickName = nick.getName();
		}
		MessageTimeExtension time = (MessageTimeExtension) message.getExtension(MessageTimeExtension.ELEMENT,
				MessageTimeExtension.NAMESPACE);
		if (time != null) {
			mMessageTime = time.getTime();
		}
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getThread() {
		return thread;
	}

	public String getSubject() {
		return subject;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getParam() {
		return param;
	}

	public String getNickName() {
		return nickName;
	}

	public String getmMessageTime() {
		return mMessageTime;
	}
}
