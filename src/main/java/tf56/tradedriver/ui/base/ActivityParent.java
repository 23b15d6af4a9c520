/*
 * Removes the window title, passes every Message handled by its main-looper handler to the
 * abstract callBackProcedure, and offers a progress dialog, one- or two-button alert dialogs and a
 * reused toast. Subclasses post Messages to handler from any thread to have them processed on the
 * main thread, and call findViews once their layout is set.
 */
package tf56.tradedriver.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedex.project.uc.R;

public abstract class ActivityParent extends Activity {

    protected static final int SHOW_BOTTOM_ALERT_DIALOG = 1;
    protected TextView titleLabel;
    protected Looper looper = Looper.getMainLooper();
    /**
     * Needs looper already assigned; Java runs field initializers in declaration order, so looper
     * must stay above this line.
     */
    public CallbackHandler handler = new CallbackHandler(looper);
    protected ProgressDialog progressBar = null;
    protected Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added, so subclasses call
        // super.onCreate before their setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void findViews() {
        titleLabel = (TextView) findViewById(R.id.header_title);
    }

    protected abstract void callBackProcedure(Message msg);

    public class CallbackHandler extends Handler {
        public CallbackHandler() {
            super();
        }

        public CallbackHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread; as an inner class it reaches this activity's override of
            // callBackProcedure.
            callBackProcedure(msg);
        }
    }

    /**
     * 功能：显示进度提示框
     *
     * @Title showProgress
     * @param context
     * @return void
     */
    protected void showProgress(Context context, String msg) {
        // Each call builds a new dialog and replaces progressBar, so dismissWaitDialog only
        // reaches the latest one.
        progressBar = new ProgressDialog(context);
        progressBar.setMessage(msg);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(true);
        progressBar.show();
    }

    protected void dismissWaitDialog(Context context) {
        if (context != null) {
            // context must be an Activity for the cast. A null context, a finishing activity or a
            // progress bar never shown each skip the dismiss.
            if (!((Activity) context).isFinishing() && progressBar != null) {
                progressBar.dismiss();
            }
        }
    }

    /**
     * 
     * 功能：打开dailog
     * @Title ShowDialog
     */
    public void ShowDialog(Context context, String title, String meesage, String text, DialogInterface.OnClickListener onClickListener) {
        // Shows nothing while the activity is finishing; context must be an Activity for the cast.
        if (!((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(meesage).setPositiveButton(text, onClickListener).show();
        }
    }

    /**
     * 
     * 功能：显示dailog
     * @Title ShowDialog
     * @param context
     * @param title
     * @param meesage
     * @param one
     * @param onClickListener
     * @param two
     * @param onClickListener2
     */
    public void ShowDialog(Context context, String title, String meesage, String one, DialogInterface.OnClickListener onClickListener, String two, DialogInterface.OnClickListener onClickListener2) {
        if (!((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(meesage).setPositiveButton(one, onClickListener).setNegativeButton(two, onClickListener2).show();
        }
    }

    public void showMessageDialog() {

    }

    /**
     * 
     * 功能：禁止重复启动Toast
     * @Title showToast
     * @param content void
     */
    public void showToast(String content) {
        // One Toast is reused, so quick repeated calls change the text on screen rather than
        // queueing new toasts; three calls in a row end showing the third text.
        if (mToast == null) {
            mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
