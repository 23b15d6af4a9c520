package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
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
 */
public class StandInServer {

    private static StandInServer running;

    private final Store store;
    private final HttpServer http;
    private final PushBroker broker;
    private final Map<String, Route> routes = new HashMap<String, Route>();

    private StandInServer(Store store) throws IOException {
        this.store = store;
        this.broker = new PushBroker(store);
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
            System.setProperty("tradedriver.server", server.getBaseUrl());
            System.setProperty("tradedriver.mqtt", "127.0.0.1:" + server.broker.getPort());
            running = server;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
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
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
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
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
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
