package server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Properties;

/**
 * Stand-in for the app's push/chat server (not the real one): an embedded MQTT broker (Moquette)
 * on 127.0.0.1. The app's own push client logs in with its operator id and session token; the
 * broker lets in only live sessions of the store. The stand-in server publishes through it.
 */
public class PushBroker {

    private final Server broker = new Server();
    private final int port;
    /** "client user topic" of each subscription the connected clients hold. */
    private final java.util.Set<String> subscriptions = java.util.concurrent.ConcurrentHashMap.newKeySet();

    PushBroker(final Store store) throws IOException {
        this.port = freePort();
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "false");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("netty.epoll", "false");
        properties.setProperty("telemetry_enabled", "false");
        IAuthenticator authenticator = new IAuthenticator() {
            @Override
            public boolean checkValid(String clientId, String username, byte[] password) {
                return password != null && store.checkPushLogin(username, new String(password));
            }
        };
        broker.startServer(new MemoryConfig(properties), Collections.<io.moquette.interception.InterceptHandler>emptyList(),
                null, authenticator, new PermitAllAuthorizatorPolicy());
        broker.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "subscriptions";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                subscriptions.add(message.getClientID() + " " + message.getUsername() + " " + message.getTopicFilter());
            }

            @Override
            public void onUnsubscribe(InterceptUnsubscribeMessage message) {
                subscriptions.remove(message.getClientID() + " " + message.getUsername() + " " + message.getTopicFilter());
            }

            @Override
            public void onDisconnect(InterceptDisconnectMessage message) {
                subscriptions.removeIf(entry -> entry.startsWith(message.getClientID() + " "));
            }

            @Override
            public void onConnectionLost(InterceptConnectionLostMessage message) {
                subscriptions.removeIf(entry -> entry.startsWith(message.getClientID() + " "));
            }
        });
    }

    /** Whether a client connected as the user (operator id) holds a subscription to the topic. */
    public boolean subscribed(String user, String topic) {
        for (String entry : subscriptions) {
            if (entry.endsWith(" " + user + " " + topic)) {
                return true;
            }
        }
        return false;
    }

    public int getPort() {
        return port;
    }

    /** Adds a handler that sees the clients' publishes (e.g. chat messages to relay). */
    void addInterceptHandler(io.moquette.interception.InterceptHandler handler) {
        broker.addInterceptHandler(handler);
    }

    /** Publishes raw bytes on a topic (QoS 1, not retained). */
    public void publish(String topic, byte[] payload) {
        MqttPublishMessage message = MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload))
                .build();
        broker.internalPublish(message, "stand-in-server");
    }

    void stop() {
        broker.stopServer();
    }

    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        try {
            return socket.getLocalPort();
        } finally {
            socket.close();
        }
    }

    // ---- the push message wire form ----

    /**
     * Encodes one push message the way the app's push client decodes it (PushMessageListener: a
     * MsgsPack whose body holds a Msgs list of ClientMsg). Protobuf wire form, field numbers:
     * MsgsPack {1 compressMsg varint (0 = not compressed), 2 body bytes};
     * Msgs {1 msgList repeated ClientMsg};
     * ClientMsg {1 msgid string, 2 fid string, 3 tid string, 4 mtype varint, 5 body bytes,
     * 6 time varint (seconds), 7 nick string}.
     */
    public static byte[] encodeMessage(String msgId, String fromId, String toId, int type, String body,
                                       long timeSeconds, String nick) {
        ByteArrayOutputStream clientMsg = new ByteArrayOutputStream();
        writeBytes(clientMsg, 1, utf8(msgId));
        writeBytes(clientMsg, 2, utf8(fromId));
        writeBytes(clientMsg, 3, utf8(toId));
        writeVarintField(clientMsg, 4, type);
        writeBytes(clientMsg, 5, utf8(body));
        writeVarintField(clientMsg, 6, timeSeconds);
        writeBytes(clientMsg, 7, utf8(nick));
        ByteArrayOutputStream msgs = new ByteArrayOutputStream();
        writeBytes(msgs, 1, clientMsg.toByteArray());
        ByteArrayOutputStream pack = new ByteArrayOutputStream();
        writeVarintField(pack, 1, 0);
        writeBytes(pack, 2, msgs.toByteArray());
        return pack.toByteArray();
    }

    private static byte[] utf8(String text) {
        try {
            return (text == null ? "" : text).getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, int field, byte[] value) {
        writeVarint(out, (field << 3) | 2);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void writeVarintField(ByteArrayOutputStream out, int field, long value) {
        writeVarint(out, field << 3);
        writeVarint(out, value);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
