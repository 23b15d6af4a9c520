/*
 * Downloads an APK over HTTP on a background thread while a cancelable loading dialog shows the
 * kilobytes received, then opens the package installer on the saved file or shows a failure toast.
 * startUpdate stores the activity, shows the dialog with an UpdateCancelListener and calls execute
 * with the URL and save path. doInBackground runs fetchApk and turns its boolean into either the
 * path or null, and onPostExecute uses that to choose between install and toast. The dialog field
 * is package-visible so the cancel listener can dismiss it. An AsyncTask can be executed only
 * once, so each instance supports one startUpdate.
 */
package tf56.tradedriver.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import tf56.tradedriver.util.DialogUtils;
import tf56.tradedriver.util.LoadingDialog;
import tf56.tradedriver.util.LoadingDialog.CancelCallback;

/**
 * Apk更新任务
 * 
 */
public class ApkUpdateTask extends AsyncTask<String, Integer, String> {

	/** 连接超时15秒 */
	private static final int TIMEOUT_MS = 15000;

	/** 进度对话框提示信息 */
	private static final String MSG_UPDATING = "正在更新，请稍等...";

	/** 下载的进度信息 */
	private static final String MSG_DOWNLOADED = "正在更新，已下载";

	/** APK更新失败提示消息 */
	private static final String MSG_UPDATE_FAILED = "系统升级失败";

	/** 上下文环境 */
	private Activity activity = null;

	/** 进度对话框 */
	LoadingDialog dialog = new LoadingDialog();

	/** 对话框监听 */
	private CancelCallback dialogListener = new UpdateCancelListener(this);

	/**
	 * 开始更新
	 * 
	 * @param activity
	 *            上下文
	 * @param apkUrl
	 *            Apk路径
	 * @param savePath
	 *            更新的保存路径
	 */
	public void startUpdate(Activity activity, String apkUrl, String savePath) {

		// A null activity makes the call do nothing: no dialog, no download and no later callback.
		if (activity != null) {

			/* 初始化成员变量 */
			this.activity = activity;

			/* 弹出进度对话框 */
			this.dialog.showWithListener(this.activity, MSG_UPDATING,
					this.dialogListener);

			/* 下载APK并显示进度 */
			this.execute(apkUrl, savePath);
		}
	}

	/**
	 * 从网络获取并保存Apk
	 * 
	 * @param url
	 *            APK路径
	 * @param savePath
	 *            保存的路径
	 * @return 下载是否成功
	 */
	private boolean fetchApk(String url, String savePath) {

		/* 初始化 */
		boolean result = false;
		// Connect and read timeouts are both 15 s, so a stalled server ends the request with an
		// exception, which the catch below turns into a false result.
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
		HttpClient client = new DefaultHttpClient(params);
		HttpGet request = new HttpGet(url);
		try {

			/* 发送下载请求 */
			HttpResponse response = client.execute(request);
			// Any status other than 200 leaves result false without creating a file.
			if (response.getStatusLine().getStatusCode() == 200) {

				/* 请求成功 */
				HttpEntity entity = response.getEntity();
				if (entity != null) {

					/* 获取APK大小与文件流 */
					long zipSize = entity.getContentLength();
					InputStream is = entity.getContent();
					if (is != null) {
						try {

						/* 保存APK文件 */
						File file = new File(savePath);
						// The parent folder is created first so FileOutputStream does not fail on
						// a missing directory; a savePath with no parent throws here and ends as
						// false.
						File dir = new File(file.getParentFile().getPath());

						if (!dir.exists()) {
							dir.mkdirs();
						}
						FileOutputStream fileOutputStream = new FileOutputStream(
								file);
						try {
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						// The loop stops when read returns 0 or -1; each chunk is written and the
						// running byte total is published to onProgressUpdate on the UI thread.
						while ((ch = is.read(buf)) > 0) {

							/* 存储已下载的大小 */
							count += ch;

							/* 保存并显示下载进度 */
							fileOutputStream.write(buf, 0, ch);
							this.publishProgress(count);
						}

						// Success needs the byte count to equal Content-Length, or the length to
						// be unknown (-1); for example, 2,048,000 expected and 2,047,000 read
						// leaves result false, and the partial file stays on disk.
						if (count == zipSize || (zipSize == -1)) {
							/* 下载完成,保存Apk */
							fileOutputStream.flush();
							if (fileOutputStream != null) {
								fileOutputStream.close();
							}

							/* 下载成功 */
							result = true;
						}
						} finally {
							// Closing again after the success branch already closed is harmless
							// for FileOutputStream.
							fileOutputStream.close();
						}
						} finally {
							is.close();
						}
					}
				}

			}
		} catch (Exception e) {
		}
		// Every exception is swallowed, so callers only ever see false.
		return result;
	}

	@Override
	protected String doInBackground(String... params) {

		/* 初始化 */
		String url = params[0];
		String savePath = params[1];

		/* 下载APK */
		if (!fetchApk(url, savePath)) {
			// A null path is the failure signal that onPostExecute checks.
			savePath = null;
		}

		/* 返回 */
		return savePath;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		/* 拼接显示信息 */
		String verb = MSG_DOWNLOADED;
		String unit = "KB";
		// Integer division gives whole kilobytes: 1,536,000 bytes shows as 1500KB.
		String info = verb + (values[0] / 1024) + unit;

		/* 显示下载进度 */
		this.dialog.setMessage(info);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// After cancel, onCancelled runs instead of onPostExecute, so neither install nor toast
		// happens and only the dialog is closed.
		this.dialog.dismiss();
	}

	@Override
	protected void onPostExecute(String params) {
		/* 隐藏对话框 */
		this.dialog.dismiss();

		/* 判断下载结果 */
		if (params != null) {
			installApk(params);
		} else {
			DialogUtils.showToast(this.activity, MSG_UPDATE_FAILED);
		}
	}

	private void installApk(String savePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The file Uri with the APK MIME type routes the intent to the system package installer.
		intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
		this.activity.startActivity(intent);
	}
}
