/*
 * Helpers for publishing posts: time labels relative to now, drawing a View into a Bitmap,
 * uploading a post with its files, and reading the last saved location from SharedPrefs. It also
 * holds a static map of completion callbacks. uploadPost hands a PublishResponseHandler to
 * HttpClient, and when the upload succeeds that handler calls and removes every callback stored
 * through registerCallback. The map is process-wide and not synchronized.
 */
package com.bradeno.square.publish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.http.HttpClient;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.entity.BaseResult;
import com.bradeno.square.entity.Location;
import com.bradeno.square.url.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布工具类
 */
public class PublishUtils {

    /**
     * Keyed by a caller-chosen string; a second registration with the same key replaces the first.
     */
    static Map<String, Callback2> callbacks = new HashMap<String, Callback2>();

    /**
     * 获取服务器请求地址
     */
    public static String getServerUrl() {
        return SquareConstants.freightTable;
    }

    /**
     * 相对时间 刚刚 1分钟前···
     */
    public static String formatRelativeTime(Date date) {
        // Buckets the date against local midnight. A date after today's midnight gets a count: 0
        // or 1 s gives "刚刚", 2 to 59 s gives seconds, under 3600 s gives minutes, otherwise whole
        // hours. A date after yesterday's start gives "昨天" plus HH:mm. Anything older gives MM-dd
        // HH:mm, with a yy- prefix when its year is before the current one.
        String publishStr = "";
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        Calendar c = Calendar.getInstance();
        Calendar din = Calendar.getInstance();
        din.setTime(date);
        Calendar din0 = Calendar.getInstance();
        // Today's local midnight, built from the current date's fields.
        din0.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
        Calendar yesterdayDin0 = Calendar.getInstance();
        // Yesterday's start is taken as 86,400,000 ms (24 h) before today's midnight.
        yesterdayDin0.setTime(new Date(din0.getTimeInMillis() - 86400000L));
        Calendar monthDin0 = Calendar.getInstance();
        monthDin0.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        Calendar yearDin0 = Calendar.getInstance();
        yearDin0.set(c.get(Calendar.YEAR), 1, 1, 0, 0, 0);
        if (din.after(yesterdayDin0)) {
            if (din.after(din0)) {
                // Seconds elapsed; a future date makes this negative and falls into the "刚刚" case.
                long between = (c.getTimeInMillis() - date.getTime()) / 1000L;
                if (between < 3600L) {
                    if (between <= 1) {
                        publishStr = "刚刚";
                    } else if (between < 60) {
                        publishStr = between + "秒前";

                    } else {
                        publishStr = between / 60 + "分钟前";
                    }
                } else {
                    // Integer division truncates: 7,300 s gives 7300 / 3600 = 2, shown as "2小时前".
                    between = between / 3600;
                    publishStr = between + "小时前";
                }
            } else {
                publishStr = "昨天" + new SimpleDateFormat("HH:mm").format(date);
            }
        } else {

            String patton = "MM-dd HH:mm";
            // Years are compared as numbers: a date from last December shows as yy-MM-dd HH:mm
            // even if it is only a few days old.
            if (now.get(Calendar.YEAR) > din.get(Calendar.YEAR)) {
                patton = "yy-MM-dd HH:mm";
            }
            publishStr = new SimpleDateFormat(patton).format(date);
        }
        return publishStr;
    }

    /**
     * 短时间
     */
    public static String formatShortTime(Date date) {
        String publishStr = "";
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        Calendar c = Calendar.getInstance();
        Calendar din = Calendar.getInstance();
        din.setTime(date);
        Calendar din0 = Calendar.getInstance();
        din0.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
        Calendar yesterdayDin0 = Calendar.getInstance();
        yesterdayDin0.setTime(new Date(din0.getTimeInMillis() - 86400000L));
        Calendar monthDin0 = Calendar.getInstance();
        monthDin0.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        Calendar yearDin0 = Calendar.getInstance();
        yearDin0.set(c.get(Calendar.YEAR), 1, 1, 0, 0, 0);
        if (din.after(yesterdayDin0)) {
            if (din.after(din0)) {
                // Same buckets as formatRelativeTime, but a date from today shows only its clock
                // time.
                publishStr = new SimpleDateFormat("HH:mm").format(date);
            } else {
                publishStr = "昨天" + new SimpleDateFormat("HH:mm").format(date);
            }
        } else {
            String patton = "MM-dd HH:mm";
            if (now.get(Calendar.YEAR) > din.get(Calendar.YEAR)) {
                patton = "yy-MM-dd HH:mm";
            }
            publishStr = new SimpleDateFormat(patton).format(date);
        }
        return publishStr;
    }

    /**
     * 截图
     */
    public static Bitmap captureView(View view) {
        try {
            // Unspecified specs let the view take its natural content size, independent of any
            // parent.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // A zero width or height returns null without allocating, as does any exception, so
            // callers must handle null.
            if (width != 0 && height != 0) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Layout is needed so the children have positions before drawing; it overwrites
                // the view's current bounds.
                view.layout(0, 0, width, height);
                view.draw(canvas);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 提交动态
     */
    public static void uploadPost(Map<String, String> params, List<UploadFile> list, Handler mHandler) {
        // The response is parsed into BaseResult and handled by PublishResponseHandler, which
        // reports back through mHandler.
        HttpClient.getInstance().uploadWithExtra(ApiUrls.SAVE_DYNAMIC, 8738,
                null, null, params, list, BaseResult.class, new PublishResponseHandler(mHandler), false);
    }

    /**
     * 去获取缓存里存储的地址信息
     */
    public static Location loadSavedLocation() {
        // Expects "lat-lon", e.g. "30.5-114.3" gives 30.5 and 114.3. A string starting with '-'
        // has indexOf 0 and leaves the coordinates unset.
        String latlon = SharedPrefs.getString("latLng", "");
        String currentAddrCity = SharedPrefs.getString("GPS_LOCATION_ADDRESS_CITY_REGION", "");
        Location location = new Location();
        if (latlon.indexOf('-') > 0) {
            String latlonString[] = latlon.split("-");
            Double latitude = 0.0;
            Double longitude = 0.0;
            // A parse error, or a single part such as "30.5-" (split drops the empty tail), is
            // caught. Values parsed before the error are kept, and the rest stay 0.0.
            try {
                latitude = Double.parseDouble(latlonString[0]);
                longitude = Double.parseDouble(latlonString[1]);
            } catch (Exception e) {

            }
            location.setLatitude(latitude);
            location.setLongitude(longitude);
        }
        // Set whether or not coordinates were found; it is empty when nothing is stored.
        location.setAddress(currentAddrCity);
        return location;
    }

    /**
     * 注册
     */
    public static void registerCallback(String key, Callback2 callback) {
        callbacks.put(key, callback);
    }

    /**
     * 清空
     */
    public static void clearCallbacks() {
        if (callbacks != null) {
            // Drops every registration without calling onFinished.
            callbacks.clear();
        }
    }

    /**
     * 提交成功通知
     */
    public interface Callback2 {
        /**
         * Called at most once per registration, from PublishResponseHandler.onSuccess, which
         * removes the entry as it calls it.
         */
        void onFinished();
    }
}
