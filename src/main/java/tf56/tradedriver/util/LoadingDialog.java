/*
 * Shows at most one progress dialog per instance, built from the progressbar layout. show makes a
 * dialog that neither back nor an outside tap can close. showWithListener makes one that back can
 * cancel, and it reports the cancel through CancelCallback. dismiss closes the dialog and drops
 * the reference. While a dialog exists, both show methods and setMessage only change the
 * loading_msg text, so a new style or callback takes effect only after dismiss.
 */
package tf56.tradedriver.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

public class LoadingDialog {
    private Dialog dialog = null;
    /**
     * Package-private so DialogCancelListener can call it; it is set only when showWithListener
     * builds a new dialog.
     */
    CancelCallback callback = null;// 回调

    public static interface CancelCallback {
        public void onCancel();
    }

    public LoadingDialog() {

    }

    /**
     * 更新提示文字
     */
    public void setMessage(String messages) {
        // Does nothing before any show or after dismiss.
        if (dialog != null) {
            TextView tv = (TextView) dialog.findViewById(R.id.loading_msg);
            tv.setText(messages);
        }
    }

    /**
     * 显示可取消的加载框
     *
     * @param sDefaultMessage 显示消息内容
     */
    public void showWithListener(Context context, String sDefaultMessage, CancelCallback callback) {
        try {
            if (context != null) {
                if (dialog == null) {
                    this.dialog = new Dialog(context, R.style.my_dialog);
                    dialog.setContentView(R.layout.progressbar);
                    this.dialog.setCancelable(true);
                    this.dialog.setCanceledOnTouchOutside(false);
                    TextView tv = (TextView) dialog.findViewById(R.id.loading_msg);
                    tv.setText(sDefaultMessage);
                    this.callback = callback;
                    this.dialog.setOnCancelListener(new DialogCancelListener(this));
                    this.dialog.show();

                } else {
                    TextView tv = (TextView) dialog.findViewById(R.id.loading_msg);
                    tv.setText(sDefaultMessage);
                }
            }
        } catch (Exception e) {
            // If building failed before the dialog appeared, the reference is dropped so the next
            // call builds it again instead of only changing text.
            if (dialog != null && !dialog.isShowing()) dialog = null;
        }
    }

    public void show(Context context, String sDefaultMessage) {
        try {
            if (context != null) {
                if (dialog == null) {
                    this.dialog = new Dialog(context, R.style.my_dialog);
                    dialog.setContentView(R.layout.progressbar);
                    this.dialog.setCancelable(false);// 禁止返回
                    this.dialog.setCanceledOnTouchOutside(false);
                    TextView tv = (TextView) dialog.findViewById(R.id.loading_msg);
                    tv.setText(sDefaultMessage);
                    this.dialog.show();

                } else {
                    TextView tv = (TextView) dialog.findViewById(R.id.loading_msg);
                    tv.setText(sDefaultMessage);
                }
            }
        } catch (Exception e) {
            if (dialog != null && !dialog.isShowing()) dialog = null;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 结束该窗口
     */
    public void dismiss() {

        try {
            if (this.dialog != null) {
                this.dialog.dismiss();
                // Clearing the reference lets the next show build a fresh dialog;
                // DialogCancelListener also calls this after a cancel.
                this.dialog = null;
            }
        } catch (Exception e) {
        }
    }

}
