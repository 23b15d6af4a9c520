/*
 * Each call makes a new RequestQueue with its own worker thread and empty cache.
 */
package cn.com.dorrario.volley.toolbox;

import android.content.Context;

import cn.com.dorrario.volley.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
