package tf56.tradedriver.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * The older screens' helpers: the main version's AppUtil, with the checks and notices those
 * screens call under their own names.
 */
public class AppUtil extends com.bradeno.baselib.utils.AppUtil {

    public static boolean isAppForeground(Context context) {
        return isAppOnForeground(context);
    }

    public static boolean isNumeric(CharSequence s) {
        return s != null && isNumeric(s.toString());
    }

    public static boolean isValidPassword(String password) {
        return isValidPassword((CharSequence) password);
    }

    /** A 4-digit verification code. */
    public static boolean isFourDigitNumber(CharSequence code) {
        return code != null && code.toString().matches("\\d{4}");
    }

    public static boolean isIdentifyCode(String code) {
        return isFourDigitNumber(code);
    }

    public static boolean matchesPasswordRule(CharSequence password) {
        return isValidPassword(password);
    }

    public static boolean isTabletScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Shows a notice that opens intent when tapped; id replaces an earlier notice of the same id. */
    public static void showNotification(Context context, String title, String text, Intent intent, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }

    private static final java.util.Map<String, Integer> noticeCounts = new java.util.HashMap<String, Integer>();

    /**
     * Shows one notice per key (a goods line): a later notice of the same key replaces it and
     * counts how many arrived.
     */
    public static synchronized void notifyWithCount(Context context, String title, String text, Intent intent, int id, String key) {
        Integer count = noticeCounts.get(key);
        count = count == null ? 1 : count + 1;
        noticeCounts.put(key, count);
        showNotification(context, count > 1 ? title + "(" + count + ")" : title, text, intent, id + key.hashCode());
    }

    /** Shows the server's error text (error.errorMsg of the reply) as a toast. */
    public static void showErrorFromJson(Activity activity, JSONObject json) {
        JSONObject error = JsonUtils.getJSONObject(json, "error");
        if (error != null) {
            showToast(activity, JsonUtils.getString(error, "errorMsg"));
        }
    }
}
