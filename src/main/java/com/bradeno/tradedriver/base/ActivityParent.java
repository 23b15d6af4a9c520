/*
 * Base activity that hides the window title, routes handler messages to a subclass hook on the
 * main thread, shows progress, alert and confirm dialogs, and reuses a single Toast. The handler
 * is built on the main looper when the activity is constructed, so a message sent to it from any
 * thread reaches handleMessage and then onMessage on the UI thread. The dialog helpers cast their
 * Context to Activity and skip showing or dismissing once that activity is finishing.
 */
package com.bradeno.tradedriver.base;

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
  protected static final int WHAT_MESSAGE = 0x01;

  protected Looper mainLooper = Looper.getMainLooper();
  protected MessageHandler handler = new MessageHandler(mainLooper);
  protected Toast toast;

    protected ProgressDialog progressDialog = null;

  protected TextView headerTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate but must come before any setContentView, so subclasses should
    // set their layout only after calling this onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  protected void initTitleView() {
    // The layout holding header_title must already be set; otherwise findViewById returns null and
    // headerTitle stays null.
    headerTitle = (TextView) findViewById(R.id.header_title);
  }

  /**
   * 显示dialog
   */
  protected void showProgressDialog(Context context, String tip) {
      progressDialog = new ProgressDialog(context);
      progressDialog.setMessage(tip);
      progressDialog.setIndeterminate(true);
      progressDialog.setCancelable(true);
      progressDialog.show();
  }

  /**
   * 关闭dialog
   */
  protected void dismissProgressDialog(Context context) {
      // The context is cast to Activity, so callers must pass an activity. A null context or a
      // finishing activity leaves the dialog untouched.
      if (context != null) {
          if (!((Activity) context).isFinishing()) {
              if (progressDialog != null) {
                  progressDialog.dismiss();
              }
          }
      }
  }

  public void showAlertDialog(Context context, String title, String msg,
    String positiveBtnText, DialogInterface.OnClickListener positiveBtnClick) {
    if (!((Activity) context).isFinishing()) {
      new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
        .setPositiveButton(positiveBtnText, positiveBtnClick).show();
    }
  }

  public void showConfirmDialog(Context context, String title, String msg,
                               String positiveBtnText,
                               DialogInterface.OnClickListener positiveBtnClick,
                               String nagitiveBtnText,
                               DialogInterface.OnClickListener nagitiveBtnClick) {
    if (!((Activity) context).isFinishing()) {
      new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                                       .setPositiveButton(positiveBtnText, positiveBtnClick)
                                       .setNegativeButton(nagitiveBtnText, nagitiveBtnClick)
                                       .show();
    }
  }

  public void refresh() {

  }

  protected class MessageHandler extends Handler {

    /**
     * Use the provided {@link Looper} instead of the default one.
     *
     * @param looper The looper, must not be null.
     */
    public MessageHandler(Looper looper) {
      super(looper);
    }

    public MessageHandler() {
      super();
    }

    @Override
    public void handleMessage(Message msg) {
      // The default Handler behaviour runs first, and then every message is passed to the
      // subclass.
      super.handleMessage(msg);
      onMessage(msg);
    }
  }

  protected abstract void onMessage(Message msg);

  protected void showToast(String message) {
    // The Toast is created lazily and then reused, so a new message replaces the text of the toast
    // on screen instead of queuing another one.
    if (toast == null) {
      toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
    } else {
      toast.setText(message);
      toast.setDuration(Toast.LENGTH_SHORT);
    }
    toast.show();
  }

}
