/*
 * Process-wide holder for one session token, created lazily with double-checked locking. getToken
 * and setToken simply read and replace the stored String.
 */
package com.bradeno.tradedriver.trade.service2;

public class SessionHolder {
    private String token;
    /**
     * volatile lets a thread that sees a non-null instance on the unsynchronized first check also
     * see that instance fully constructed.
     */
    private static volatile SessionHolder instance;

    private SessionHolder() {
    }

    public static SessionHolder getInstance() {
        if (instance == null) {
            synchronized (SessionHolder.class) {
                if (instance == null) {
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
