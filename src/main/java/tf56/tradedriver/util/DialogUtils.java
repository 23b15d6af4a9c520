package tf56.tradedriver.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * The older screens' dialogs: the main version's alert (com.bradeno.baselib.utils.DialogUtils),
 * an alert whose button runs a listener, a confirm dialog (confirm runs the listener, cancel
 * closes it) and a short toast. Nothing shows once the screen is finishing.
 */
public class DialogUtils extends com.bradeno.baselib.utils.DialogUtils {

    public static void showAlert(Activity activity, String title, String content, DialogInterface.OnClickListener onOk) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setCancelable(false)
                .setPositiveButton("确定", onOk).show();
    }

    public static void showConfirm(Activity activity, String title, String content, DialogInterface.OnClickListener onConfirm) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null).show();
    }

    public static void showToast(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
