/*
 * Singleton client for card operations. addCard and updateNote turn their arguments into
 * name/value pairs and build a JSON object with RequestJson. They post it through ApiClient to a
 * path under ApiConfig.baseUrl, with a per-request callback that forwards the raw reply.
 * Exceptions thrown while sending are logged and swallowed, so the caller's listener hears nothing
 * of them. parseResponse is a separate step: it shows the loading layout and hands a reply string
 * to a ResultParseThread for decoding.
 */
package com.garvimex.mobile.etccard;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.EtcCallback;
import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.net.RequestJson;
import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

/**
 * ETC卡服务类
 */
@NBSInstrumented
public class EtcCardService {

    private static final int CARD_TYPE = 2;
    public static EtcCardService instance;

    public static EtcCardService getInstance() {
        if (instance == null) {
            synchronized (EtcCardService.class) {
                if (instance == null)
                    instance = new EtcCardService();
            }

        }

        return instance;
    }

    /* 添加ETC卡*/
    public void addCard(Activity activity, String plateNo, String idNum, String userName, String cardNo, String accBankCode, Boolean isMaasBooked, LinearLayout layout, HttpResultListener callBack) {
        // isMaasBooked is sent as text: Boolean.TRUE becomes "true", and a null Boolean becomes
        // "null" through String.valueOf.
        String[][] params = {
                {"plateNo", plateNo},
                {"idNum", idNum},
                {"userName", userName},
                {"cardNo", cardNo},
                {"accBankCode", accBankCode},
                {"isMaasBooked", String.valueOf(isMaasBooked)}
        };
        JSONObject json = RequestJson.buildParams(params);
        String jsonStr;
        if (json instanceof JSONObject) {
            jsonStr = NBSJSONObjectInstrumentation.toString(json);
        } else {
            jsonStr = json.toString();
        }
        try {
            // Only exceptions thrown synchronously by postJson are caught here; a successful reply
            // later reaches callBack through AddCardCallback.onSuccess.
            ApiClient.postJson(activity, jsonStr, ApiConfig.baseUrl + "/app/etccard/add", new AddCardCallback(this, activity, layout, callBack));
        } catch (ClientProtocolException e1) {
            Logger.log(e1.toString());
        } catch (IOException e1) {
            Logger.log(e1.toString());
        }
    }

   /* 修改备注*/
    public void updateNote( Activity activity, String cardNo, String note, LinearLayout layout , HttpResultListener callBack) {
        String[][] params = {
                {"cardNo", cardNo},
                {"note", note}
        };
        JSONObject json = RequestJson.buildParams(params);
        String jsonStr;
        if (json instanceof JSONObject) {
            jsonStr = NBSJSONObjectInstrumentation.toString(json);
        } else {
            jsonStr = json.toString();
        }
        try {
            // Same flow as addCard with only cardNo and note in the body; the reply reaches
            // callBack through UpdateNoteCallback.onSuccess.
            ApiClient.postJson(activity, jsonStr, ApiConfig.baseUrl + "/app/etccard/updatenote", new UpdateNoteCallback(this, activity, layout, callBack));
        } catch (ClientProtocolException e1) {
            Logger.log(e1.toString());
        } catch (IOException e1) {
            Logger.log(e1.toString());
        }
    }

   /* 显示加载并在线程中解析结果 */
    public void parseResponse( Activity activity, LinearLayout layout , String result, EtcCallback callback) {
        // The layout is made visible on the calling thread before the parse thread starts;
        // ResultParseTask hides it again in its finally block.
        layout.setVisibility(View.VISIBLE);
        new ResultParseThread(this, result, activity, layout , callback).start();
    }
}
