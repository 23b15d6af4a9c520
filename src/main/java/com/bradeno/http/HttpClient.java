/*
 * Process-wide facade over NetManager that adds device and session parameters to requests, signs
 * them for certain API paths, short-circuits when no network is available and records calls with
 * the tracker. Synchronous get and post return a ResponseResult whose message is unwrapped. The
 * async methods give NetManager a per-request callback object bound to a main-looper Handler,
 * which posts results back as Runnables. init must run first, because context, role and encrypt
 * are set only there and are read by the network check, the common parameters and the unwrapping.
 */
package com.bradeno.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.jsonp.JsonpUnwrapper;
import com.bradeno.net.impl.NetManager;
import com.bradeno.net.impl.RequestHandle;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.net.listener.ResponseListener;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.security.BoxUtils;
import com.bradeno.security.DeviceFingerprint;
import com.bradeno.tracker.TrackerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class HttpClient {
    /**
     * Message for the offline failures built here and in NetworkUnavailableTask; package-private
     * so that task can read it.
     */
    String unavailableMsg = "当前网络不可用，请检查";
    private Context context;
    private AppUtil.Role role;
    /**
     * Set by init and read by the callback tasks when they unwrap response bodies.
     */
    boolean encrypt;

    /**
     * Holder class: the JVM creates INSTANCE on the first getInstance call and builds it once even
     * under concurrent first calls.
     */
    private static class SingletonHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    private HttpClient() {
    }

    public static final HttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context, boolean encrypt, long connectTimeOut, long readTimeOut, boolean
            retryOnConnectionFailure, AppUtil.Role role) {
        this.context = context;
        this.encrypt = encrypt;
        this.role = role;
        // Only the driver role reaches NetManager, as a boolean; owner and merchant both map to
        // false.
        NetManager.getInstance().init(context, encrypt, connectTimeOut, readTimeOut, retryOnConnectionFailure,
                role == AppUtil.Role.DRIVER);
    }

    public ResponseResult get(String url, int taskID, Map<String, String> headers, Map<String, String>
            parameters) {
        // A non-null result means the device is offline; it is returned as is, with no request, no
        // tracking and no unwrapping.
        ResponseResult offlineResponse = offlineResponse(taskID);
        if (offlineResponse == null) {
            long startTime = System.currentTimeMillis();
            // Order matters: appendCommonParams fills a non-null caller map in place, and
            // encryptParams then sees that full map.
            offlineResponse = NetManager.getInstance().get(url, taskID, headers, encryptParams(url,
                    appendCommonParams(parameters)));
            // The tracker records the raw message and the caller's parameter map, which already
            // holds the common fields when it was non-null; unwrapping happens only afterwards.
            TrackerConfig.recordHttpWithParams(url, parameters, null, "get", startTime, System.currentTimeMillis(),
                    offlineResponse.getErrorCode(), offlineResponse.getMessage(), offlineResponse.getError
                            ());
            offlineResponse.setMessage(JsonpUnwrapper.unwrap(offlineResponse.getMessage(), this.encrypt));
        }
        return offlineResponse;
    }

    public ResponseResult post(String url, int taskID, Map<String, String> headers, Map<String, String>
            syncParameters, Map<String, String> asyncParameters, boolean needContentType) {
        // Same offline short-circuit and order as get: only asyncParameters get the common fields
        // and signing, while syncParameters go to NetManager untouched.
        ResponseResult offlineResponse = offlineResponse(taskID);
        if (offlineResponse == null) {
            long startTime = System.currentTimeMillis();
            offlineResponse = NetManager.getInstance().post(url, taskID, headers, syncParameters, encryptParams(url,
                    appendCommonParams(asyncParameters)), needContentType);
            // The label becomes "posttrue" or "postfalse" from the flag.
            TrackerConfig.recordHttpWithParams(url, syncParameters, asyncParameters, "post" +
                    needContentType, startTime, System.currentTimeMillis(), offlineResponse.getErrorCode(),
                    offlineResponse.getMessage(), offlineResponse.getError());
            offlineResponse.setMessage(JsonpUnwrapper.unwrap(offlineResponse.getMessage(), this.encrypt));
        }
        return offlineResponse;
    }

    public <T> RequestHandle getAsync(String url, int taskID, Map<String, String> headers, Map<String,
            String> parameters, Class<T> cls, SimpleResponseListener<T> responseListener) {
        // Results are marshalled to the main thread through this Handler, created per call.
        Handler handler = new Handler(Looper.getMainLooper());
        if (!checkNetwork(taskID, cls, responseListener, handler)) {
            // An empty RequestHandle is returned when offline; checkNetwork has already notified
            // the listener or posted a notice.
            return new RequestHandle();
        }
        long startTime = System.currentTimeMillis();
        return NetManager.getInstance().getAsync(url, taskID, headers, encryptParams(url,
                appendCommonParams(parameters)),
                new AsyncGetCallback(this, url, parameters, startTime, cls, responseListener, handler));
    }

    public <T> RequestHandle postAsync(String url, int taskID, Map<String, String> headers, Map<String,
            String> syncParameters, Map<String, String> asyncParameters, Class<T> cls, SimpleResponseListener<T>
            responseListener, boolean needContentType) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!checkNetwork(taskID, cls, responseListener, handler)) {
            return new RequestHandle();
        }
        long startTime = System.currentTimeMillis();
        return NetManager.getInstance().postAsync(url, taskID, headers, syncParameters, encryptParams(url,
                appendCommonParams(asyncParameters)), new AsyncPostCallback(this, url, syncParameters,
                asyncParameters, needContentType, startTime, cls, responseListener, handler), needContentType);
    }

    public <T> RequestHandle postAsyncRaw(String url, int taskID, Map<String, String> headers,
                                          Map<String, String> syncParameters, Map<String, String>
                                                  asyncParameters, Class<T> cls, SimpleResponseListener<T>
                                                  responseListener, boolean needContentType) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!checkNetwork(taskID, cls, responseListener, handler)) {
            return new RequestHandle();
        }
        long startTime = System.currentTimeMillis();
        // Unlike postAsync, asyncParameters are not given the common fields here; they only pass
        // through encryptParams.
        return NetManager.getInstance().postAsync(url, taskID, headers, syncParameters, encryptParams(url,
                asyncParameters), new AsyncPostFormCallback(this, url, syncParameters, asyncParameters,
                needContentType, startTime, cls, responseListener, handler), needContentType);
    }

    public <T> RequestHandle postJsonAsync(String url, int taskID, Map<String, String> headers, JSONObject
            jsonParameter, Class<T> cls, SimpleResponseListener<T> responseListener, boolean
                                                   needContentType) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!checkNetwork(taskID, cls, responseListener, handler)) {
            return new RequestHandle();
        }
        if (jsonParameter != null) {
            try {
                // Adds the device fingerprint to the caller's JSONObject in place, so the same
                // object keeps the key after the call.
                jsonParameter.put("deviceid", DeviceFingerprint.getDeviceFingerprint());
            } catch (JSONException e) {
                e.printStackTrace();
                // The failure path mirrors checkNetwork: String callers hear synchronously on this
                // thread, others through a posted JsonParseErrorRunnable.
                if (cls == String.class) {
                    if (responseListener != null) {
                        responseListener.onFailure(taskID, e);
                    }
                } else {
                    handler.post(new JsonParseErrorRunnable(this, responseListener, taskID, e));
                }
                return new RequestHandle();
            }
        }
        // A null JSON object is sent as an empty string body.
        String jSONObject = jsonParameter == null ? "" : !(jsonParameter instanceof JSONObject) ? jsonParameter
                .toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonParameter);
        // The tracker gets a one-entry map holding the serialized body under "jsonObject", since
        // there are no form parameters to log.
        Map hashMap = new HashMap();
        hashMap.put("jsonObject", jSONObject);
        long startTime = System.currentTimeMillis();
        return NetManager.getInstance().postJsonAsync(url, taskID, headers, jSONObject,
                new AsyncPostJsonCallback(this, url, hashMap, needContentType, startTime, cls, responseListener,
                        handler), needContentType);
    }

    public <T> RequestHandle upload(String url, int taskID, Map<String, String> headers, Map<String,
            String> syncParameters, List<UploadFile> uploadfiles, final Class<T> cls, final
            ResponseListener<T> responseListener, final boolean needContentType) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (!checkNetworkUpload(taskID, cls, responseListener, handler)) {
            return new RequestHandle();
        }
        long startTime = System.currentTimeMillis();
        // This overload sends the signed common parameters in NetManager's first parameter slot
        // and null in the second; the callback is a MultiPartUploadListener.
        return NetManager.getInstance().upload(url, taskID, headers, encryptParams(url,
                appendCommonParams(syncParameters)), null, uploadfiles, new MultiPartUploadListener(this, url,
                syncParameters, needContentType, startTime, cls, responseListener, handler), needContentType);
    }

    public <T> RequestHandle upload(String url, int taskID, Map<String, String> headers, Map<String,
            String> syncParameters, Map<String, String> interceptParams, List<UploadFile> uploadfiles,
                                    final Class<T> cls, final ResponseListener<T> responseListener,
                                    final boolean needContentType) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (!checkNetworkUpload(taskID, cls, responseListener, handler)) {
            return new RequestHandle();
        }
        long startTime = System.currentTimeMillis();
        // Here syncParameters pass through unchanged and interceptParams receive the common fields
        // and signing, with MultiPartUploadCallback as the callback.
        return NetManager.getInstance().upload(url, taskID, headers, syncParameters, encryptParams(url,
                appendCommonParams(interceptParams)), uploadfiles, new MultiPartUploadCallback(this,
                uploadfiles, needContentType, url, syncParameters, interceptParams, startTime, cls,
                responseListener, handler), needContentType);
    }

    /**
     * upload under the name some callers use.
     */
    public <T> RequestHandle uploadWithExtra(String url, int taskID, Map<String, String> headers, Map<String,
            String> syncParameters, Map<String, String> interceptParams, List<UploadFile> uploadfiles,
                                             Class<T> cls, ResponseListener<T> responseListener, boolean needContentType) {
        return upload(url, taskID, headers, syncParameters, interceptParams, uploadfiles, cls, responseListener,
                needContentType);
    }

    /**
     * get under the name some callers use.
     */
    public ResponseResult getJson(String url, int taskID, Map<String, String> headers, Map<String, String> parameters) {
        return get(url, taskID, headers, parameters);
    }

    /**
     * The parameters with the common params added, for callers that send them themselves.
     */
    public Map<String, String> convertParams(Map<String, String> parameters) {
        // Because appendCommonParams works in place, a non-null caller map is filled too, not only
        // the returned one.
        return appendCommonParams(parameters);
    }

    public RequestHandle downloadAsync(String url, int taskID, String filePath, Map<String, String>
            headers, Map<String, String> parameters, com.bradeno.net.listener.DownloadListener
                                               responseListener, boolean needContentType) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!checkNetworkDownload(taskID, responseListener, handler)) {
            return new RequestHandle();
        }
        long startTime = System.currentTimeMillis();
        // Download parameters are sent as given, with no common fields and no signing;
        // DownloadCallback marshals each event onto the Handler's thread.
        return NetManager.getInstance().download(url, taskID, filePath, headers, parameters,
                new DownloadCallback(this, url, parameters, needContentType, startTime, handler, responseListener),
                needContentType);
    }

    /**
     * Adds device, app, session and location fields to the given map and returns it; a non-null
     * map is modified in place rather than copied, and null gets a new HashMap. Existing keys with
     * the same names are overwritten, and each call stamps a fresh request time.
     */
    public Map<String, String> appendCommonParams(Map<String, String> interceptParams) {
        String value;
        String phoneType;
        Map<String, String> hashMap = interceptParams == null ? new HashMap<String, String>() : interceptParams;
        value = AppUtil.getMacAddress(this.context);
        // Lookups guarded by TextUtils.isEmpty are stored as an empty string instead of null; the
        // unguarded ones below are stored as returned.
        hashMap.put("extra_mac", TextUtils.isEmpty(value) ? "" : value);
        value = AppUtil.getIpAddress(this.context);
        hashMap.put("extra_ip", TextUtils.isEmpty(value) ? "" : value);
        value = AppUtil.getNetworkType(this.context);
        hashMap.put("extra_networktype", TextUtils.isEmpty(value) ? "" : value);
        if (AppUtil.isPad(this.context)) {
            phoneType = "pad";
        } else {
            phoneType = "phone";
        }
        hashMap.put("extra_phonetype", phoneType);
        hashMap.put("extra_apptype", "app");
        hashMap.put("extra_os", "android");
        hashMap.put("extra_version", AppUtil.getOsVersion());
        // String concatenation converts the device id to text whatever its type.
        hashMap.put("extra_deviceid", "" + AppUtil.getDeviceId());
        hashMap.put("extra_serialnumber", AppUtil.getSerialNumber());
        value = AppUtil.getUuid(this.context);
        hashMap.put("extra_uuid", TextUtils.isEmpty(value) ? "" : value);
        hashMap.put("extra_role", AppUtil.getRoleName(this.role));
        value = AppUtil.getAppVersion(this.context);
        hashMap.put("extra_appversion", TextUtils.isEmpty(value) ? "" : value);
        value = AppUtil.getMetaData(this.context, "BaiduMobAd_CHANNEL");
        // Falls back to a fixed channel name when the meta-data key is missing or empty.
        hashMap.put("extra_channel", TextUtils.isEmpty(value) ? "tf56" : value);
        hashMap.put("clientdfp", DeviceFingerprint.getDeviceFingerprint());
        hashMap.put("clientip", "");
        hashMap.put("oper_imei", AppUtil.getUuid(this.context));
        // The party id is added only while a session token exists; it may still be null if none is
        // stored.
        if (!TextUtils.isEmpty(AppSessionUtils.getToken())) {
            hashMap.put("extra_partyid", SharedPrefs.getString("partyId", null));
        }
        value = "";
        if (!TextUtils.isEmpty(SharedPrefs.getString("latLng", ""))) {
            // The lookbehind splits only at a hyphen that follows a digit, so a minus sign stays
            // with its number: "30.5--120.2" gives ["30.5", "-120.2"] and is sent as
            // "-120.2,30.5".
            String[] split = SharedPrefs.getString("latLng", "").split("(?<=\\d)-");
            // stored as "lat-lng", sent as "lng,lat"
            if (split != null && split.length == 2) {
                // Any other piece count, such as a value with no separating hyphen, leaves the
                // location empty.
                value = split[1] + "," + split[0];
            }
        }
        hashMap.put("extra_location", "" + value);
        hashMap.put("extra_requesttime", "" + System.currentTimeMillis());
        return hashMap;
    }

    /**
     * Signs the parameters only for URLs containing one of four API path fragments; other URLs, an
     * empty URL or a null map return the map unchanged.
     */
    private Map<String, String> encryptParams(String targetUrl, Map<String, String> interceptParams) {
        if (!TextUtils.isEmpty(targetUrl) && interceptParams != null) {
            if (targetUrl.contains("driverTradeApi") || targetUrl.contains("partyOpenApi") || targetUrl.contains
                    ("passport") || targetUrl.contains("ownerTradeApi")) {
                HashMap hashMap = new HashMap();
                // A HashMap argument is used directly, so signing works on the caller's own map;
                // any other Map is copied key by key first.
                if (interceptParams instanceof HashMap) {
                    hashMap = (HashMap) interceptParams;
                } else {
                    for (String curKey : interceptParams.keySet()) {
                        hashMap.put(curKey, interceptParams.get(curKey));
                    }
                }
                // role code expected by the signing: driver 1, owner 2, merchant 3
                int i = 1;
                // A null or unlisted role keeps the initial value 1.
                if (this.role == AppUtil.Role.DRIVER) {
                    i = 1;
                } else if (this.role == AppUtil.Role.OWNER) {
                    i = 2;
                } else if (this.role == AppUtil.Role.MERCHANT) {
                    i = 3;
                }
                return BoxUtils.getSignMapSafe(hashMap, this.encrypt, i);
            }
        }
        return interceptParams;
    }

    /**
     * Returns null when the network is available, which callers read as "go ahead"; otherwise a
     * failed result carrying the task ID as its code, error code -1 and the unavailable-network
     * exception.
     */
    private ResponseResult offlineResponse(int taskID) {
        if (DeviceUtils.isNetworkAvailable(this.context)) {
            return null;
        }
        ResponseResult responseResult = new ResponseResult();
        responseResult.setCode(taskID);
        responseResult.setSuccess(false);
        responseResult.setErrorCode(-1);
        responseResult.setError(new Exception(this.unavailableMsg));
        return responseResult;
    }

    private <T> boolean checkNetwork(int taskID, Class<T> cls, SimpleResponseListener<T>
            responseListener, Handler handler) {
        if (DeviceUtils.isNetworkAvailable(this.context)) {
            return true;
        }
        // String-typed callers are told synchronously on the calling thread; every other type is
        // told later on the main thread through a posted task.
        if (cls == String.class) {
            if (responseListener != null) {
                responseListener.onFailure(taskID, new Exception(this.unavailableMsg));
            }
        } else {
            handler.post(new NetworkUnavailableTask(this, responseListener, taskID));
        }
        return false;
    }

    /**
     * Same rule as checkNetwork, for upload listeners; the posted notice is a
     * BytesCallbackErrorRunnable.
     */
    private <T> boolean checkNetworkUpload(int taskID, Class<T> cls, ResponseListener<T> responseListener,
                                           Handler handler) {
        if (DeviceUtils.isNetworkAvailable(this.context)) {
            return true;
        }
        if (cls == String.class) {
            if (responseListener != null) {
                responseListener.onFailure(taskID, new Exception(this.unavailableMsg));
            }
        } else {
            handler.post(new BytesCallbackErrorRunnable(this, responseListener, taskID));
        }
        return false;
    }

    private boolean checkNetworkDownload(int taskID, com.bradeno.net.listener.DownloadListener responseListener, Handler
            handler) {
        if (DeviceUtils.isNetworkAvailable(this.context)) {
            return true;
        }
        // Downloads have no type parameter, so when offline the notice is always posted to the
        // Handler.
        handler.post(new ResultCallbackErrorRunnable(this, responseListener, taskID));
        return false;
    }
}
