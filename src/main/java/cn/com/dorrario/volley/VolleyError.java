/*
 * A request failure holding either the non-2xx response or the exception that ended the last try.
 */
package cn.com.dorrario.volley;

public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
