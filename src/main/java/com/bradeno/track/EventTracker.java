/*
 * A single shared instance that builds JSON event payloads from cached device values and
 * client-supplied app values, then stores them. The constructor copies device info from
 * EventManager into infoValues and registers for refresh, which updates MAC, type and IP.
 * setClientInfo supplies the app id as the channel, plus the AppInfo source for user id, dfp, IP,
 * MAC and location. trackEvent writes a nested record and inserts it locally, scheduling an upload
 * on success. trackRecord writes a smaller record and passes it to JobHandler.saveEventText under
 * a request UUID.
 */
package com.bradeno.track;

import android.os.Build;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Log;

import com.bradeno.track.config.AppInfo;
import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.config.TrackOptions;
import com.bradeno.track.entity.EventProperty;
import com.bradeno.track.data.TrackDataUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class EventTracker implements Refreshable {
    /**
     * These are field names in the emitted JSON. trackEvent reads infoValues with the same literal
     * strings, so a renamed constant must be matched there.
     */
    public static final String REQ_TIME = "req_time";
    public static final String GEO = "geo";
    public static final String IP = "ip";
    public static final String TYPE = "type";

    public static final String OS = "os";
    public static final String OS_VERSION = "os_v";

    public static final String APP_VERSION = "app_v";
    public static final String CHANNEL = "chanel";
    public static final String APP_TYPE = "app_type";

    public static final String ID = "id";
    public static final String DFP = "dfp";
    public static final String PHONE_TYPE = "phone_type";
    public static final String DEVICE_ID = "dev_id";
    public static final String MAC = "mac";
    public static final String IMEI = "imei";
    public static final String UUID = "uuid";

    public static final String EVENT_SIGN = "event_sign";
    public static final String METRICS = "metrics";
    public static final String PROPERTIES = "properties";

    private static final String LOG_TAG = "track.EventTracker";
    /**
     * Written under "properties" in every tracked event. It starts with the trace type, and
     * addProperties adds to it.
     */
    private Map<String, String> extraProperties;
    private Map<String, String> infoValues;
    /**
     * Stays null until setClientInfo is called, and every AppInfo getter returns null while it is
     * null.
     */
    private TrackOptions clientInfo=null;
    /**
     * Runs once, on the first getInstance call. The user id stored here is always null because
     * clientInfo is not yet set, and trackEvent reads the user id directly through getUserId
     * instead.
     */
    private EventTracker() {
        extraProperties = new HashMap<String, String>();
        infoValues = new HashMap<String, String>();
        extraProperties.put("tracetype", TrackConfig.getInstance().getTraceType());

        final Map<String, String> info = EventManager.getInstance().getDeviceInfo();
        infoValues.put(EventTracker.OS, "Android");
        infoValues.put(EventTracker.OS_VERSION,String.valueOf(Build.VERSION.RELEASE));
        infoValues.put(EventTracker.TYPE, info.get(EventTracker.TYPE));
        infoValues.put(EventTracker.IP, info.get(EventTracker.IP));
        infoValues.put(EventTracker.APP_VERSION, info.get(EventTracker.APP_VERSION));
        // Stays empty until setClientInfo puts the app id here.
        infoValues.put(EventTracker.CHANNEL, "");

        infoValues.put(EventTracker.APP_TYPE, "app");
        infoValues.put(EventTracker.ID, getUserId());
        infoValues.put(EventTracker.PHONE_TYPE, "phone");
        infoValues.put(EventTracker.DEVICE_ID, String.valueOf(Build.MODEL));
        infoValues.put(EventTracker.MAC, info.get(EventTracker.MAC));
        infoValues.put(EventTracker.IMEI, info.get(EventTracker.IMEI));
        infoValues.put(EventTracker.UUID, info.get(EventTracker.UUID));
        // Registering lets EventManager call refresh when device values change.
        EventManager.getInstance().addRefreshable(this);
    }

    @Override
    public void refresh() {
        final Map<String, String> info = EventManager.getInstance().getDeviceInfo();
        // MAC and IP come from clientInfo's app info when it provides them, otherwise from the
        // device map.
        String mac = getMac();
        String ip = getIp();
        infoValues.put(EventTracker.MAC, mac != null ? mac : info.get(EventTracker.MAC));
        // TYPE always comes from the device map, since clientInfo has no type.
        infoValues.put(EventTracker.TYPE, info.get(EventTracker.TYPE));
        infoValues.put(EventTracker.IP, ip != null ? ip : info.get(EventTracker.IP));
    }

    /**
     * clientInfo must not be null, because getAppId is called on it at once.
     */
    public void setClientInfo(TrackOptions clientInfo) {
        this.clientInfo = clientInfo;
        infoValues.put(EventTracker.CHANNEL, clientInfo.getAppId());
    }

    // Turns a "latitude-longitude" value into "latitude,longitude".
    private String getGeo(){
        String geo=null;
        if(null!=clientInfo){
            try{
                String location=clientInfo.getLocation();
                // Searching from index 1 lets a latitude keep a leading minus sign. "31.2-121.5"
                // splits at index 4 into "31.2,121.5", and "-33.9-18.4" gives "-33.9,18.4".
                // "31-121" becomes "31.0,121.0" because the Double values are formatted. A
                // non-numeric part is printed and leaves geo null, which omits the field.
                if(location!=null&&location.indexOf("-",1)>0){
                    String parts[]={location.substring(0,location.indexOf("-",1)),location.substring(location.indexOf("-",1)+1)};
                    geo=String.format("%s,%s",Double.parseDouble(parts[0]),Double.parseDouble(parts[1]));
                }
            }catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
        return geo;
    }

    /**
     * Like getDfp, getIp and getMac, this returns null when clientInfo or its AppInfo is missing
     * or when the getter throws.
     */
    private String getUserId(){
        String userId=null;
        if(null!=clientInfo){
            AppInfo appInfo= clientInfo.getAppInfo();
            if(null!=appInfo){
                try{
                   userId=  appInfo.getUserId();
                }catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return userId;
    }

    private String getDfp(){
        String dfp=null;
        if(null!=clientInfo){
            AppInfo appInfo= clientInfo.getAppInfo();
            if(null!=appInfo){
                try{
                    dfp=  appInfo.getDfp();
                }catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return dfp;
    }
    private String getIp(){
        String ip=null;
        if(null!=clientInfo){
            AppInfo appInfo= clientInfo.getAppInfo();
            if(null!=appInfo){
                try{
                    ip=  appInfo.getIp();
                }catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return ip;
    }
    private String getMac(){
        String mac=null;
        if(null!=clientInfo){
            AppInfo appInfo= clientInfo.getAppInfo();
            if(null!=appInfo){
                try{
                    mac=  appInfo.getMac();
                }catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return mac;
    }


    /**
     * The holder class is initialised on first use, which creates the instance lazily. The JVM's
     * class initialisation runs that creation once even with concurrent callers.
     */
    public static EventTracker getInstance() {
        return Holder.instance;
    }

    public void addProperties(Map<String, String> list) {
        if (null != list) {
            // Existing keys are overwritten, including tracetype.
            extraProperties.putAll(list);
        }
    }

    /**
     * Builds one JSON object of the form {"req_time", "geo", "os": {...}, "app": {...}, "user":
     * {...}, "device": {...}, "event": {"event_sign", "desc"}, "properties": {...}}. Empty or null
     * values are left out, while the event sign is always written. On insert failure or an
     * IOException, the event is dropped after logging.
     */
    public void trackEvent(String sign, EventProperty property) {
        StringWriter s = new StringWriter();
        JsonWriter j = new JsonWriter(s);
        try {
            java.lang.String geo=getGeo();

            java.lang.String ip = infoValues.get("ip");
            java.lang.String type = infoValues.get("type");

            java.lang.String os = infoValues.get("os");
            java.lang.String os_v = infoValues.get("os_v");

            java.lang.String app_v = infoValues.get("app_v");
            java.lang.String chanel = infoValues.get("chanel");
            java.lang.String app_type = infoValues.get("app_type");

            // User id and dfp are read live from clientInfo, while the other values come from the
            // cached map.
            java.lang.String id = getUserId();

            java.lang.String dfp = getDfp();
            java.lang.String phone_type = infoValues.get("phone_type");
            java.lang.String dev_id = infoValues.get("dev_id");
            java.lang.String mac = infoValues.get("mac");
            java.lang.String imei = infoValues.get("imei");
            java.lang.String uuid = infoValues.get("uuid");

            j.beginObject();

            // Request time is the current epoch time in milliseconds.
            j.name(REQ_TIME).value(System.currentTimeMillis());
            if(!TextUtils.isEmpty(geo)){
                j.name(GEO).value(geo);
            }

            j.name(OS);
            j.beginObject();
            if (!TextUtils.isEmpty(ip)) {
                j.name(IP).value(ip);
            }
            if (!TextUtils.isEmpty(type))
                j.name(TYPE).value(type);

            if (!TextUtils.isEmpty(os))
                j.name(OS).value(os);

            if (!TextUtils.isEmpty(os_v))
                j.name(OS_VERSION).value(os_v);

            j.endObject();

            j.name("app");
            j.beginObject();
            if (!TextUtils.isEmpty(app_v))
                j.name(APP_VERSION).value(app_v);

            if (!TextUtils.isEmpty(chanel))
                j.name(CHANNEL).value(chanel);

            if (!TextUtils.isEmpty(app_type))
                j.name(APP_TYPE).value(app_type);

            j.endObject();

            j.name("user");
            j.beginObject();
            if (!TextUtils.isEmpty(id))
                j.name(ID).value(id);

            j.endObject();

            j.name("device");
            j.beginObject();
            if (!TextUtils.isEmpty(dfp))
                j.name(DFP).value(dfp);

            if (!TextUtils.isEmpty(dev_id))
                j.name(DEVICE_ID).value(dev_id);

            if (!TextUtils.isEmpty(imei))
                j.name(IMEI).value(imei);
            if (!TextUtils.isEmpty(mac))
                j.name(MAC).value(mac);
            if (!TextUtils.isEmpty(uuid))
                j.name(UUID).value(uuid);
            if (!TextUtils.isEmpty(phone_type))
                j.name(PHONE_TYPE).value(phone_type);
            j.endObject();

            j.name("event");
            j.beginObject();
            j.name(EVENT_SIGN).value(sign);

            // desc is written only when a property is given, and it may be an empty object if both
            // texts are empty.
            if (null != property) {
                j.name("desc");
                j.beginObject();
                if (!TextUtils.isEmpty(property.getTextProperty()))
                    j.name("text").value(property.getTextProperty());

                if (!TextUtils.isEmpty(property.getContentDescriptionProp()))
                    j.name("content").value(property.getContentDescriptionProp());
                j.endObject();
            }

            j.endObject();


            if (!extraProperties.isEmpty()) {
                j.name(PROPERTIES);
                j.beginObject();
                for (Map.Entry<String, String> ss : extraProperties.entrySet()) {
                    j.name(ss.getKey()).value(ss.getValue());
                }
                j.endObject();
            }

            j.endObject();
            j.flush();

            // An upload is scheduled only after the record is stored. A failed insert only logs a
            // message.
            if (TrackDataUtils.insertRecord(s.toString())) {
                JobHandler.getInstance().checkConnectionAndSchedule();
            } else {
                Log.d(LOG_TAG, "保存数据库失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void trackRecord(String key, String properties, java.util.UUID uuid) {
        String propsValues = "";
        // A null or empty properties string is passed on as "".
        if (TextUtils.isEmpty(properties)) {
            propsValues = "";
        } else {
            propsValues = properties;
        }
        saveRecord(key, propsValues, uuid);
    }

    /**
     * Writes {"app_v": ..., "os": ..., "record": {"event_key": key, "properties": properties,
     * "name": ""}} and hands the text to JobHandler under the uuid. Any failure is swallowed, and
     * an IOException is also printed.
     */
    private void saveRecord(String key, String properties, UUID uuid) {
        StringWriter s = new StringWriter();
        JsonWriter j = new JsonWriter(s);
        try {
            j.beginObject();
            j.name("app_v").value(infoValues.get("app_v"));
            j.name("os").value(infoValues.get("os"));
            j.name("record");
            j.beginObject();
            j.name("event_key").value(key);
            j.name("properties").value(properties);
            j.name("name").value("");
            j.endObject();
            j.endObject();
            j.flush();
            JobHandler.getInstance().saveEventText(uuid, s.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /**
     * Holder that carries the lazily created instance.
     */
    private static class Holder {
        static EventTracker instance = new EventTracker();
    }

}
