/*
 * The constructor makes sure the static cw exists, created once from the application context, and
 * stores cy and c for this instance. A failure there is handed to cx.b and leaves cy and c null.
 * Method a fills a fresh info object through cw, adds "cn" and, when cy is set, "tn", attaches it
 * to json, and adds the static cz under "eva" when it has entries.
 */
package com.tencent.wxop.stat.b;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public final class d {
    static e cw = null;

    private static b_2 cx = l.av();

    String c = null;

    public d(Context context) {
        try {
            u(context);
            this.cy = l.F(context.getApplicationContext());
            this.c = com.tencent.wxop.stat.g.r(context).b();
        } catch (Throwable t) {
            cx.b(t);
        }
    }

    /**
     * Synchronized so that concurrent constructors create cw only once; the constructor ignores
     * the returned value.
     */
    private static synchronized e u(Context context) {
        if (cw == null) {
            cw = new e(context.getApplicationContext());
        }
        return cw;
    }

    Integer cy = null;

    private static JSONObject cz = new JSONObject();

    public final void a(JSONObject json,
                                      Thread thread) {
        JSONObject info = new JSONObject();

        try {
            if (cw != null)
                cw.a(info, thread);
            r.a(info, "cn", this.c);
            if (this.cy != null)
                info.put("tn", this.cy);
            // A null thread stores info as a nested object under "ev"; a non-null thread stores
            // its string form under "errkv" instead.
            if (thread == null) {
                json.put("ev", info);
            } else {
                json.put("errkv",
                        info instanceof JSONObject ?
                                NBSJSONObjectInstrumentation.toString((JSONObject) info) :
                                info.toString());
            }
            if ((cz != null) && (cz.length() > 0))
                json.put("eva", cz);
        } catch (Throwable t) {
            cx.b(t);
        }
    }


}
