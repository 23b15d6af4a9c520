/*
 * Watches for content changes. Each time, it reads the body of the newest inbox SMS by date and
 * sends PlateValidator.extractCode(body, 4) to the handler as message 12.
 */
package tf56.tradedriver.service;

import android.app.Activity;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.bradeno.pratylibrary.utils.PlateValidator;

public class SmsObserver extends ContentObserver {

    private Activity activity = null;
    private Cursor cursor = null;
    private Handler handler = null;

    @SuppressWarnings("deprecation")
    public SmsObserver(Activity activity, Handler handler) {
        super(handler);
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final String SMS_URI_INBOX = "content://sms/inbox";
        // managedQuery ties the cursor to the activity's lifecycle.
        cursor = activity.managedQuery(Uri.parse(SMS_URI_INBOX),
                new String[] { "_id", "address", "body", "read" }, null, null,
                "date desc");

        if (cursor != null && cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put("read", "1");
            // Moves from before the first row onto the first row, which is the newest message
            // because of the "date desc" order.
            cursor.moveToNext();
            int smsbodyColumn = cursor.getColumnIndex("body");
            String smsBody = cursor.getString(smsbodyColumn);
            Message message = new Message();
            message.what = 12;
            message.obj = PlateValidator.extractCode(smsBody, 4);
            handler.sendMessage(message);
            // From API 14 on, the managed cursor is left for the activity to handle and is closed
            // explicitly only on older versions.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                cursor.close();
            }
        }
    }

}
