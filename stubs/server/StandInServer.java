package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's servers (not the real backend): a small HTTP server (the JDK's
 * HttpServer) on 127.0.0.1 with a free port, one route per endpoint the app's jobs call, answers
 * computed from the request and the in-memory Store, plus the embedded MQTT broker for push and
 * chat. start() sets the system properties tradedriver.server (base URL) and tradedriver.mqtt
 * (host:port) that the app's ServerSetting reads where it picks its hosts.
 * The app talks to a front door that relays each connection to the HTTP server: request targets
 * go on percent-encoded where the app's client leaves characters raw ({, }, |, ...) that the JDK
 * server refuses. Connections stay open while idle, as the app's client reuses them without retry.
 */
public class StandInServer {

    static {
        if (System.getProperty("sun.net.httpserver.idleInterval") == null) {
            System.setProperty("sun.net.httpserver.idleInterval", String.valueOf(24 * 60 * 60));
        }
    }

    private static StandInServer running;

    private final Store store;
    private final HttpServer http;
    private final ServerSocket front;
    private final PushBroker broker;
    private final Map<String, Route> routes = new HashMap<String, Route>();

    private StandInServer(Store store) throws IOException {
        this.store = store;
        this.broker = new PushBroker(store);
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        this.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        this.http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            }
        }));
        new AccountRoutes(store).register(this);
        new SquareRoutes(store).register(this);
        new TradeRoutes(store).register(this);
        new EtcRoutes(store).register(this);
        new WalletRoutes(store).register(this);
        new LbcRoutes(store).register(this);
        new InsuranceRoutes(store).register(this);
        new MessageRoutes(store).register(this);
        new ReportRoutes(store).register(this);
    }

    /**
     * Starts the server and the broker once per process and points the app at them; later calls
     * return the running one.
     */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer server = new StandInServer(Store.load());
            server.http.start();
            server.startFront();
            for (com.google.gson.JsonElement party : server.store.list("parties")) {
                String url = Store.string(party.getAsJsonObject(), "url");
                if (url != null) {
                    party.getAsJsonObject().addProperty("url", server.address(url));
                }
            }
            System.setProperty("tradedriver.server", server.getBaseUrl());
            System.setProperty("tradedriver.mqtt", "127.0.0.1:" + server.broker.getPort());
            running = server;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            try {
                running.front.close();
            } catch (IOException e) {
                // already closed
            }
            running.broker.stop();
            System.clearProperty("tradedriver.server");
            System.clearProperty("tradedriver.mqtt");
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        System.out.println("stand-in server: " + server.getBaseUrl() + "  mqtt: 127.0.0.1:" + server.getMqttPort());
        Thread.currentThread().join();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + front.getLocalPort() + "/";
    }

    public int getMqttPort() {
        return broker.getPort();
    }

    public Store getStore() {
        return store;
    }

    /** Adds an endpoint; path as the app requests it, e.g. "/passport/loginappcs/loginApp". */
    public void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    /** Lets a route see what the clients publish to the broker. */
    void interceptPublish(io.moquette.interception.InterceptHandler handler) {
        broker.addInterceptHandler(handler);
    }

    /** Publishes raw bytes on an MQTT topic. */
    public void publish(String topic, byte[] payload) {
        broker.publish(topic, payload);
    }

    /** A picture that the seed names by its path here, as an address on this server. */
    String address(String url) {
        return url.isEmpty() || url.startsWith("http") ? url : getBaseUrl() + url;
    }

    /** Whether a push client logged in as the user (operator id) has subscribed to the topic. */
    public boolean subscribed(String user, String topic) {
        return broker.subscribed(user, topic);
    }

    /**
     * Publishes one push message (e.g. type 3000/5000 system message, 2000 chat text) in the form
     * the app's push client and PushMessageHandler read; body is the message text or JSON.
     */
    public void pushMessage(String topic, int type, String fromId, String toId, String nick, String body) {
        long now = System.currentTimeMillis();
        broker.publish(topic, PushBroker.encodeMessage(store.newId() + "-" + now, fromId, toId, type, body,
                now / 1000L, nick));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = null;
        try {
            request = new Request(exchange);
            Route route = routes.get(normalize(request.path));
            if (route == null) {
                reply = Reply.error("404", "接口不存在：" + request.path).withStatus(404);
            } else {
                reply = route.handle(request);
            }
        } catch (Reply.Failure failure) {
            reply = failure.reply;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error("500", "服务器异常").withStatus(500);
        }
        String text = reply.body.toString();
        String callback = request == null ? null : request.param("callback");
        if (callback != null && callback.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            text = callback + "(" + text + ")";
        }
        byte[] bytes = reply.file != null ? reply.file : text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", reply.file != null ? reply.fileType
                : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void startFront() {
        daemon(new Runnable() {
            public void run() {
                while (!front.isClosed()) {
                    try {
                        final Socket client = front.accept();
                        daemon(new Runnable() {
                            public void run() {
                                relay(client);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
    }

    /** One app connection: its requests go to the HTTP server, the answers come back as they are. */
    private void relay(final Socket client) {
        try {
            final Socket back = new Socket("127.0.0.1", http.getAddress().getPort());
            daemon(new Runnable() {
                public void run() {
                    try {
                        copy(back.getInputStream(), client.getOutputStream(), -1);
                    } catch (IOException e) {
                        // connection closed
                    }
                    closeQuietly(client);
                    closeQuietly(back);
                }
            });
            InputStream in = new java.io.BufferedInputStream(client.getInputStream());
            OutputStream out = back.getOutputStream();
            String head;
            while ((head = readHead(in)) != null) {
                int lineEnd = head.indexOf("\r\n");
                String[] line = head.substring(0, lineEnd).split(" ", 3);
                if (line.length == 3) {
                    line[1] = encodeTarget(line[1]);
                    head = line[0] + " " + line[1] + " " + line[2] + head.substring(lineEnd);
                }
                out.write(head.getBytes("ISO-8859-1"));
                String lower = head.toLowerCase();
                int at = lower.indexOf("\r\ncontent-length:");
                if (at >= 0) {
                    int from = at + "\r\ncontent-length:".length();
                    copy(in, out, Long.parseLong(lower.substring(from, lower.indexOf("\r\n", from)).trim()));
                } else if (lower.contains("\r\ntransfer-encoding: chunked")) {
                    copyChunks(in, out);
                }
                out.flush();
            }
            closeQuietly(back);
        } catch (IOException e) {
            // connection closed
        }
        closeQuietly(client);
    }

    /** Request line and headers up to the blank line, or null at the end of the connection. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            byte[] bytes = head.toByteArray();
            int n = bytes.length;
            if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') {
                return new String(bytes, "ISO-8859-1");
            }
        }
        return null;
    }

    private static String encodeTarget(String target) {
        StringBuilder encoded = new StringBuilder();
        for (char c : target.toCharArray()) {
            if (c <= 0x20 || c >= 0x7f || "{}|\\^`\"<>".indexOf(c) >= 0) {
                encoded.append(String.format("%%%02X", (int) c));
            } else {
                encoded.append(c);
            }
        }
        return encoded.toString();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            line.append((char) b);
            if (b == '\n') {
                break;
            }
        }
        return line.toString();
    }

    private static void copyChunks(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String size = readLine(in);
            out.write(size.getBytes("ISO-8859-1"));
            int cut = size.indexOf(';');
            long length = Long.parseLong((cut < 0 ? size : size.substring(0, cut)).trim(), 16);
            if (length == 0) {
                String trailer;
                do {
                    trailer = readLine(in);
                    out.write(trailer.getBytes("ISO-8859-1"));
                } while (trailer.length() > 2);
                return;
            }
            copy(in, out, length + 2);
        }
    }

    /** Copies count bytes, or everything up to the end when count is negative. */
    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count != 0) {
            int n = in.read(buffer, 0, count < 0 ? buffer.length : (int) Math.min(buffer.length, count));
            if (n < 0) {
                return;
            }
            out.write(buffer, 0, n);
            out.flush();
            count = count < 0 ? count : count - n;
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "stand-in-front");
        thread.setDaemon(true);
        thread.start();
    }

    private static String normalize(String path) {
        String normalized = path.replaceAll("/{2,}", "/");
        if (!normalized.startsWith("/")) {
            normalized = "/" + normalized;
        }
        if (normalized.length() > 1 && normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }
}
