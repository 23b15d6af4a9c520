/*
 * Storage and update helpers: a storage check that creates a directory or shows a blocking dialog,
 * a download started through ZipExtractorTask, and a launch of the system package installer for a
 * saved file.
 */
package tf56.tradedriver.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.cyvedex.project.uc.R;

import java.io.File;

import tf56.tradedriver.task.ZipExtractorTask;

public class UpdateHelper {

	/**
	 * 检测是否已插入sd卡和创建文件夹
	 * 
	 * @param context
	 * @param path
	 */
	@Deprecated
	public boolean checkStorageAndCreateDir(Context context, String path) {

		boolean isCreateSuccess = true;
		String state = Environment.getExternalStorageState();
		// Only the mounted external-storage state counts as usable; read-only and all other states
		// take the dialog path and return false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}

		} else {
			isCreateSuccess = false;
			AlertDialog dialog=new AlertDialog.Builder(
					context)
					.setTitle("提示:")
					.setMessage(
							"非常抱歉！\n您不能正常使用本软件，可能是以下原因所导致。\n\u2488未检测到你手机里的存储卡设备。\n\u2489软件经过其他人所修改导致安装文件时出错。\n\n按确定退出本软件！ ")
					.setIcon(R.drawable.icon)
					.setPositiveButton("确定",
							new UpdateDialogClickListener(this)).show();
			// Touching outside cannot close the dialog, so the only way out is the OK button and
			// its listener.
			dialog.setCanceledOnTouchOutside(false);
		}

	return isCreateSuccess;
	}
	
	public static void downloadApk(Context context, String urlPath, String saveFilePath) {
		new ZipExtractorTask(urlPath, saveFilePath, context, true).execute();
	}

	// 安装应用程序
	public static void installApk(Context context, String saveFileName) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The APK MIME type routes this view intent to the system package installer.
		i.setDataAndType(Uri.fromFile(new File(saveFileName)), "application/vnd.android.package-archive");
		context.startActivity(i);
	}
}
