/*
 * Wraps a Smack XMPPConnection for a subclass that supplies the two abstract handlers. xmpplogin
 * sets up TLS, SASL and the app's extension providers, closes any earlier connection, attaches
 * message and presence listeners, then connects and logs in. Each incoming message becomes the
 * app's Message entity, may be passed to handlerXmppMessage, and is answered with a type 8 receipt
 * through transferMessage, which also sends the app's own messages. The connected flag is set
 * after login and is then kept up to date by the inner connection listener.
 */
package cn.evdalix.xmpp.api;

import android.text.TextUtils;
import android.util.Log;

import cn.evdalix.xmpp.entity.PresenceAdapter;
import cn.evdalix.xmpp.extension.message.MessageExtension;
import cn.evdalix.xmpp.extension.message.MessageExtensionProvider;
import cn.evdalix.xmpp.extension.messagetime.MessageTimeExtension;
import cn.evdalix.xmpp.extension.messagetime.MessageTimeExtensionProvider;
import cn.evdalix.xmpp.extension.nickname.NickExtensionProvider;
import cn.evdalix.xmpp.extension.presence.PresenceExtensionProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;

public abstract class XmppConnection {
	private String TAG = "acme XmppConnection";
	private String host;
	private int port;
	private String serverName;

	private XMPPConnection connection;

	private final ConnectionListenerAdapter connectionListener = new ConnectionListenerAdapter();
	/**
	 * Volatile, so a value written by the connection listener callbacks is visible to any thread
	 * that calls isConnected.
	 */
	private volatile boolean connected = false;

	public XmppConnection(String host, int port, String serverName) {
		this.host = host;
		this.port = port;
		this.serverName = serverName;
	}

	/**
	 * Blocks while it connects and logs in, and throws XMPPException if either step fails. The
	 * flag is set to true only after both succeed.
	 */
	public void xmpplogin(String username, final String password)
			throws XMPPException {

		// 配置连接服务器，服务器地址和端口号
		ConnectionConfiguration config = new ConnectionConfiguration(host, port,
				serverName);

		// With TLS required, the connection fails if TLS cannot be negotiated. Server certificates
		// are checked against the BKS store named below.
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
		// 调试器会把登录凭据写进日志，保持关闭
		config.setDebuggerEnabled(false);
		config.setSendPresence(true);
		config.setTruststoreType("BKS");
		config.setTruststorePath("/system/etc/security/cacerts.bks");
		// 配置好友订阅模式，手动
		Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);
		// Registers PLAIN at preference index 0, so it is tried first when the server offers it.
		SASLAuthentication.supportSASLMechanism("PLAIN", 0);
		// Providers are held by the process-wide ProviderManager and are registered again on every
		// login. A second registration for the same element and namespace replaces the first.
		ProviderManager.getInstance().addExtensionProvider("nick",
				"http://www.evdalix.cn/protocol/nick",
				new NickExtensionProvider());
		ProviderManager.getInstance().addExtensionProvider("evdalix",
				"http://www.evdalix.cn/protocol/message",
				new MessageExtensionProvider());

		ProviderManager.getInstance()
				.addExtensionProvider("messagetime",
						"http://www.evdalix.cn/protocol/messagetime",
						new MessageTimeExtensionProvider());
		// This uses the same element name "evdalix" as the message provider, so only the namespace
		// tells the two apart.
		ProviderManager.getInstance().addExtensionProvider("evdalix",
				"http://www.evdalix.cn/protocol/presence",
				new PresenceExtensionProvider());

		// Closes any earlier connection before the field is overwritten. Otherwise that connection
		// would stay open with its listeners still delivering packets.
		loginOut();
		connection = new XMPPConnection(config);
		PacketFilter messageFilter = new PacketTypeFilter(Message.class);
		PacketFilter presenceFilter = new PacketTypeFilter(Presence.class);
		PacketListener messageListener = new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				// Receipts (type 8) and messages with a null nickname are not passed to the
				// handler. Every message, those included, still gets a receipt below.
				cn.evdalix.xmpp.entity.Message message = new cn.evdalix.xmpp.entity.Message(
						(Message) packet);
				// 判断消息类型
				if (message.getMessageType() != 8
						&& message.getNickName() != null) {
					handlerXmppMessage(message);
				}
				// 回复消息确认回执
				cn.evdalix.xmpp.entity.Message mess = new cn.evdalix.xmpp.entity.Message(
						"");
				// The receipt keeps the incoming id and chat type and swaps from and to.
				// transferMessage turns type 8 into a MessageConfirm extension that carries this
				// id.
				mess.setMessageId(message.getMessageId());
				mess.setMessageType(8);
				mess.setFrom(message.getTo());
				mess.setTo(message.getFrom());
				mess.setType(message.getType());
				transferMessage(mess);
			}
		};
		// 设置获取好友信息及好友状态
		PacketListener presenceListener = new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				PresenceAdapter presence = new PresenceAdapter((Presence) packet);
				if (!TextUtils.isEmpty(packet.getFrom())
						&& !TextUtils.isEmpty(packet.getTo())) {
					handlerXmppPresence(presence);

				}

			}
		};

		// Listeners are attached before connect and login, so packets that arrive right after
		// login are not missed.
		connection.addPacketListener(messageListener, messageFilter);
		connection.addPacketListener(presenceListener, presenceFilter);
		connection.connect();
		try {
			// If login fails, the new connection is closed before the exception is rethrown. No
			// socket is left open and setConnected is not reached.
			connection.login(username, password, "acme");
		} catch (XMPPException e) {
			connection.disconnect();
			throw e;
		}
		// 设置监听器，监听连接断开以及重新连接等
		connection.addConnectionListener(connectionListener);

		setConnected(true);

	}

	/**
	 * 退出登陆
	 */
	public void loginOut() {
		// Null before the first xmpplogin. After disconnect the field still holds the closed
		// connection.
		if (connection != null) {
			connection.disconnect();
		}
	}

	/**
	 * 发送消息
	 */
	public void transferMessage(
			cn.evdalix.xmpp.entity.Message message) {
		Message sendMessage = new Message();
		String text = message.getBody();
		sendMessage.setBody(text);
		sendMessage.setThread(message.getThread());
		sendMessage.setSubject(message.getSubject());
		// Entity type 300 maps to groupchat, and any other value maps to chat.
		sendMessage.setType(message.getType() == 300 ? Message.Type.groupchat
				: Message.Type.chat);
		// Types 5, 6 and 7 set the recipient and add a LocationInfo, Chat or FileTransfer
		// extension. Its id is the sender's local part plus the current milliseconds, so
		// "u1@host/r" gives "u1" followed by clock digits. Only type 6 passes no param. Other
		// types add no type extension.
		if (message.getMessageType() == 8) {

			// 设置消息扩展属性
			MessageExtension mext = new MessageExtension("MessageConfirm",
					message.getMessageId(), null);
			sendMessage.addExtension(mext);
		} else if (message.getMessageType() == 6) {
			sendMessage.setTo(message.getTo());
			// 设置消息扩展属性
			MessageExtension mext = new MessageExtension("Chat",
					StringUtils.parseName(message.getFrom())
							+ System.currentTimeMillis(), null);
			sendMessage.addExtension(mext);
		} else if (message.getMessageType() == 7) {
			sendMessage.setTo(message.getTo());
			// 设置消息扩展属性
			MessageExtension mext = new MessageExtension("FileTransfer",
					StringUtils.parseName(message.getFrom())
							+ System.currentTimeMillis(), message.getParam());
			sendMessage.addExtension(mext);
		} else if (message.getMessageType() == 5) {
			sendMessage.setTo(message.getTo());
			// 设置消息扩展属性
			MessageExtension mext = new MessageExtension("LocationInfo",
					StringUtils.parseName(message.getFrom())
							+ System.currentTimeMillis(), message.getParam());
			sendMessage.addExtension(mext);
		}

		// A new SimpleDateFormat is made on each call because that class is not thread-safe. The
		// stamp is in device local time, to the second. If no connection exists yet, the packet is
		// dropped without error.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String datetime = sdf.format(new Date());
		MessageTimeExtension mt = new MessageTimeExtension(datetime);
		sendMessage.addExtension(mt);
		// 发送消息包
		if (connection != null)
			connection.sendPacket(sendMessage);
	}

	/**
	 * Called from the message listener for each incoming message that is not a receipt and has a
	 * nickname.
	 */
	protected abstract void handlerXmppMessage(
			cn.evdalix.xmpp.entity.Message message);

	protected abstract void handlerXmppPresence(PresenceAdapter presence);

	public XMPPConnection getXmppConnection() {
		return connection;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	/**
	 * 监听连接状态，更新连接标记
	 */
	private class ConnectionListenerAdapter implements ConnectionListener {

		public ConnectionListenerAdapter() {
		}

		@Override
		public void connectionClosed() {
			Log.d(TAG, "closing connection");
			setConnected(false);

		}

		@Override
		public void connectionClosedOnError(Exception e) {
			Log.d(TAG, "connectionClosedOnError--->" + e.getMessage());
			setConnected(false);

		}

		/**
		 * A pending reconnect and a failed one both count as disconnected. Only
		 * reconnectionSuccessful sets the flag back to true.
		 */
		@Override
		public void reconnectingIn(int seconds) {
			Log.d(TAG, "reconnectingIn");
			setConnected(false);

		}

		@Override
		public void reconnectionFailed(Exception e) {
			Log.d(TAG, "reconnectionFailed");
			setConnected(false);

		}

		@Override
		public void reconnectionSuccessful() {
			Log.d(TAG, "reconnectionSuccessful");
			setConnected(true);

		}

	}
}
