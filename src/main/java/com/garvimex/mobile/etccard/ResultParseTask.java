/*
 * Runnable that decodes a server reply. It reads the result field as an integer, calls onFailure
 * with the desc field when that is non-zero, and calls onSuccess with the whole original string
 * when it is zero. Malformed JSON is logged and reported through onFailure with an empty message.
 * The finally block hides the loading layout whichever way the run ends.
 */
package com.garvimex.mobile.etccard;

import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.EtcCallback;
import com.garvimex.mobile.util.JsonFieldReader;
import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/** 接口结果解析异步任务
 *  处理接口结果数据，关闭loading效果
 */
@NBSInstrumented
class ResultParseTask implements Runnable {

    final ResultParseThread thread;
    private final EtcCallback callback;
    private final LinearLayout layout;
    private final String json;


    /** 数据处理线程任务 */
    ResultParseTask( ResultParseThread thread, LinearLayout layout , String json , EtcCallback callback) {
        this.thread = thread;
        this.callback = callback;
        this.layout = layout;
        this.json = json;
    }

    @Override
    public void run() {
        try {

            JSONObject result = NBSJSONObjectInstrumentation.init(json);
            // A result of 0 means success; any other value, for example 3, sends the desc text to
            // onFailure instead.
            int retCode = Integer.valueOf((JsonFieldReader.INSTANCE.getString(result , "result")));
            if( retCode!= 0 ) {
                callback.onFailure(JsonFieldReader.INSTANCE.getString(result , "desc"));
            } else {
                callback.onSuccess(json);
            }

        } catch (JSONException e) {
            Logger.log(e.toString());
            callback.onFailure("");
        } finally {
            layout.setVisibility(View.GONE);
        }

    }


}
