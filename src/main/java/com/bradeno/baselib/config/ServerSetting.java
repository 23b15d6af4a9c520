package com.bradeno.baselib.config;

/**
 * The one setting that points the app at another server, read where the app picks its hosts.
 * System property "tradedriver.server" holds a base URL (e.g. http://127.0.0.1:8080/); every host
 * the code names is then replaced by it and the URL's own path is kept. "tradedriver.mqtt" holds
 * host:port of the push/chat broker. Without the properties the code's own hosts stay.
 */
public class ServerSetting {

    public static final String SERVER_PROPERTY = "tradedriver.server";
    public static final String MQTT_PROPERTY = "tradedriver.mqtt";

    /**
     * "https://www.freight.example/driverTradeApi/x" becomes "http://127.0.0.1:8080/driverTradeApi/x".
     * An empty host (a configuration hole) becomes the base itself; null stays null.
     */
    public static String url(String url) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.length() == 0 || url == null) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (url.length() == 0) {
            return base + "/";
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int slash = url.indexOf('/', scheme + 3);
        return slash < 0 ? base : base + url.substring(slash);
    }

    public static String mqttHost(String host) {
        String value = System.getProperty(MQTT_PROPERTY);
        if (value == null || value.indexOf(':') < 0) {
            return host;
        }
        return value.substring(0, value.lastIndexOf(':'));
    }

    public static int mqttPort(int port) {
        String value = System.getProperty(MQTT_PROPERTY);
        if (value == null || value.indexOf(':') < 0) {
            return port;
        }
        return Integer.parseInt(value.substring(value.lastIndexOf(':') + 1));
    }

    /**
     * Points every static, non-final String field of a URL configuration class whose name ends in
     * "Url" at the server, e.g. after the class filled them for its environment.
     */
    public static void apply(Class<?> config) {
        if (System.getProperty(SERVER_PROPERTY) == null) {
            return;
        }
        for (java.lang.reflect.Field field : config.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers)
                    && field.getType() == String.class && field.getName().endsWith("Url")) {
                try {
                    field.setAccessible(true);
                    field.set(null, url((String) field.get(null)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
