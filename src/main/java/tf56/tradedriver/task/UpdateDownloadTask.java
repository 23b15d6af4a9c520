/*
 * Downloads an update file to a given path while a progress dialog is shown, then installs it when
 * the type is "apk" or reports the page update when the type is "h5". start records the activity
 * and arguments, builds the dialog and executes the task. On the background thread, downloadFile
 * streams the HTTP body and publishes first the total length and then running byte counts, which
 * onProgressUpdate turns into the bar and percentage. The package-private fields are shared with
 * the four listener classes, which switch the dialog between its download, error and
 * cancel-confirm sections, cancel this task or start a new one.
 */
package tf56.tradedriver.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradeno.baselib.utils.FileUtils;
import com.cyvedex.project.uc.R;
import com.bradeno.tradedriver.common.ui.StartupActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.net.HttpUtil;
import tf56.tradedriver.util.AppLog;

public class UpdateDownloadTask extends AsyncTask<String, Integer, String>  {

	Activity activity = null;
	LinearLayout downloadLayout;
	LinearLayout errorLayout;
	private int timeoutMs = 20000;
	
	private String updatingText = "更新中，请稍等...";
	private String updatedText = "页面更新中...";
	
	Dialog dialog = null;
	private ProgressBar progressBar = null;
	private TextView percentView;
	private TextView messageView;
	private TextView reloadView;
	private TextView cancelView;
	private TextView downloadButton = null;
	LinearLayout cancelLayout = null;
	/**
	 * This is written on the background thread before the length is published and read by
	 * onProgressUpdate. While it is 0 or -1, no percentage is shown.
	 */
	private long contentLength = 0;
	String updateType = null;
	String updateUrl = null;
	String savePath = null;
	float percent = 0;
	
	/**
	 * A null activity leaves the task idle. Each instance can be started once only, because
	 * AsyncTask.execute throws IllegalStateException on a second call.
	 */
	public void start(Activity activity, String updateUrl, String savePath, String updateType) {
		if (activity != null) {
			// activity must be set before showDialog, which reads it to size the window.
			this.activity = activity;
			this.updateType = updateType;
			this.updateUrl = updateUrl;
			this.savePath = savePath;
			if (dialog == null || (!dialog.isShowing())) {
				showDialog(activity);
			}
			this.execute(updateUrl, savePath);
		}
	}
	
	private void showDialog(Context context) {
		 dialog = new Dialog(context, R.style.pauseDialog);
		 dialog.setCanceledOnTouchOutside(false);
		 // Only "apk" updates can be dismissed with the back key. Touching outside the dialog
		 // never closes it.
		 if ("apk".equals(updateType)) {
			 dialog.setCancelable(true);
		 }else {
			 dialog.setCancelable(false);
		 }
		 View layout = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
		 dialog.setContentView(layout);
		 percentView = (TextView) layout.findViewById(R.id.tv_percent);
		 progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar_update);
		 messageView = (TextView) layout.findViewById(R.id.tv_message);
		 reloadView = (TextView) layout.findViewById(R.id.tv_reload);
		 downloadLayout = (LinearLayout) layout.findViewById(R.id.lay_download);
		 errorLayout = (LinearLayout) layout.findViewById(R.id.lay_download_error);
		 cancelLayout = (LinearLayout) layout.findViewById(R.id.lay_define_cancel);
		 cancelView = (TextView) layout.findViewById(R.id.tv_cancel);
		 downloadButton = (TextView) layout.findViewById(R.id.tv_downld);
		 messageView.setText(updatingText);
		 reloadView.setOnClickListener(new RetryClickListener(this));
		 cancelView.setOnClickListener(new CancelClickListener(this));
		 downloadButton.setOnClickListener(new DownloadClickListener(this));
		 dialog.setOnCancelListener(new DialogCancelListener(this));
		 Window win = dialog.getWindow();
		 win.setGravity(Gravity.CENTER);
		 Display d = activity.getWindowManager().getDefaultDisplay();
		 WindowManager.LayoutParams lp = win.getAttributes();
		 // The dialog width is 90% of the display, for example 972 px on a 1080 px wide screen.
		 lp.width = (int)(d.getWidth()*0.9);
		 win.setAttributes(lp);
		 dialog.show();
	}

	/**
	 * Returns true only when the status is 200 and the byte count equals the Content-Length, or
	 * when the length is unknown (-1). A short download leaves a partial file but returns false.
	 */
	private boolean downloadFile(String url, String savPath) {
		boolean result = false;
		HttpParams params = new BasicHttpParams();
		// The connect timeout is 15 s and the socket read timeout is 9000 * 3 = 27000 ms.
		// Redirects are followed.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 9000 * 3);
		HttpConnectionParams.setSocketBufferSize(params, 1024);
		HttpClientParams.setRedirecting(params, true);

		HttpClient client = HttpUtil.getDefaultClient();
		HttpGet get = new HttpGet(url);
		get.setParams(params);

		try {
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				int count = 0;
				InputStream inputStream = null;
				OutputStream outputStream = null;
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					long length = entity.getContentLength();
					// The two-value form tells onProgressUpdate to set the bar maximum. The long
					// length is cast to int here.
					publishProgress(1,(int)length);
					contentLength = length;
					try {
					inputStream = entity.getContent();
					if(inputStream!=null) {
						File file = new File(savPath);
						// The parent directory is created first so that FileOutputStream can
						// create the file.
						File dir=new File(file.getParentFile().getPath());
						if (!dir.exists()) {
							dir.mkdirs();
						}
						outputStream = new FileOutputStream(file);
						byte buffer[] = new byte[1024];
						int i;
						do {
							if ((i = inputStream.read(buffer)) <= 0) {
								break;
							}
							count += i;
							outputStream.write(buffer, 0, i);
							// The single-value form reports the running byte count after each
							// chunk of up to 1024 bytes.
							publishProgress(count);
						} while (true);
						// For example, length 10240 and count 10240 give true. If the stream ends
						// at 8192 bytes, the result stays false.
						if ((count == length) || (length == -1)) {
							outputStream.flush();
							if (outputStream != null) {
								outputStream.close();
							}
							result = true;
						}
					}
					} finally {
						FileUtils.closeQuietly(outputStream);
						FileUtils.closeQuietly(inputStream);
					}
				}
			}
			// Aborting releases the connection whether or not the body was read.
			get.abort();
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.log(e.getMessage());
			get.abort();
		}
		return result;
	}

	/**
	 * Returns the save path on success and null on failure. onPostExecute uses this to choose
	 * between finishing the update and showing the error section.
	 */
	@Override
	protected String doInBackground(String... params) {
		String downloadUrl = params[0];
		String savePath = params[1];
		boolean downloadedFile = downloadFile(downloadUrl, savePath);
		if (!downloadedFile) {
			savePath = null;
		}
		return savePath;
	}
	
	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		// The first two-value call sets the maximum. Later calls compute the percentage; for
		// example, 5120 of 20480 bytes shows "25%".
		if (progress.length > 1) {
			progressBar.setMax(progress[1]);
			return;
		}else if (contentLength > 0) {
			percent = ((float)progress[0]/(float)contentLength)*100;
			percentView.setText((int)percent+"%");
			progressBar.setProgress(progress[0]);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}
	
	/**
	 * A null result shows the error section. An "apk" result launches the installer. An "h5"
	 * result updates the message and then either notifies the startup screen or closes the dialog
	 * and notifies the main listener. Any other type does nothing.
	 */
	protected void handleResult(String result) {
		if (result != null) {
			if ("apk".equals(updateType) ) {
				installApk(result);
			}else if("h5".equals(updateType)) {
				messageView.setText(updatedText);
				if (activity instanceof StartupActivity) {
					notifyStartup();
				}else {
					dialog.dismiss();
					notifyMain();
				}
			}
		}else {
			errorLayout.setVisibility(View.VISIBLE);
			downloadLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
		}
	}
	
	private void installApk(String apkPath) {
		Intent intent = new Intent();
		File apkFile = new File(apkPath);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("application/vnd.android.package-archive");
		// setDataAndType replaces the type set above together with the data. If the file is
		// missing, the intent carries only the MIME type.
		if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
			intent.setData(Uri.fromFile(apkFile));
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		}
		// FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	
	/**
	 * Sends arg1 5 to the startup listener. CancelClickListener calls this when cancelling on the
	 * startup screen.
	 */
	void notifyFinished(){
		Message msg = Message.obtain();
		msg.arg1 = 5;
		if (CacheManager.startupListener != null)
			CacheManager.startupListener.sendMessage(msg);
	}
	
	/**
	 * Sends arg1 15 to the startup listener after an "h5" update started from the startup screen.
	 */
	private void notifyStartup() {
		Message msg = Message.obtain();
		msg.arg1 = 15;
		if (CacheManager.startupListener != null)
			CacheManager.startupListener.sendMessage(msg);
	}
	
	/**
	 * Unlike the other notifications, this one sets what instead of arg1 and sends to
	 * CacheManager.meListener.
	 */
	private void notifyMain() {
		Message msg = Message.obtain();
		msg.what = 15;
		CacheManager.meListener.sendMessage(msg);
	}
	
}
