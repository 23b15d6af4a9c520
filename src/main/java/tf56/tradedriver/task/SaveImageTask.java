package tf56.tradedriver.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.FileNotFoundException;

import tf56.tradedriver.common.ImageCache;
import tf56.tradedriver.util.Md5Util;

/**
 * Copies a cached image into the system gallery and reports a text result to the handler as arg1
 * 11.
 */
public class SaveImageTask extends AsyncTask<Void, Integer, Void> {
	private Handler handler = null;
	private Context context = null;
	private String fileName = null;
	private String folder = null;
	
	private String resultMessage = null;

	@Override
	protected Void doInBackground(Void... params) {
		return saveToGallery(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}
	
	public SaveImageTask(Context context, Handler handler, String fileName, String folder) {
		this.handler = handler;
		this.context = context;
		this.fileName = fileName;
		this.folder = folder;
	}

	protected Void saveToGallery(Void... params) {
		boolean result = false;
		String[] cols = {MediaStore.Images.ImageColumns.DISPLAY_NAME};

		// If the name is set but the file is not cached, resultMessage stays null and the handler
		// receives a null obj.
		if (!TextUtils.isEmpty(fileName)) {
			if (ImageCache.imageExists(folder, fileName)) {
				try {
					boolean canSave = true;

					// Earlier saves are recognised by a gallery DESCRIPTION equal to
					// md5(fileName). That is the same value insertImage writes below.
					Cursor c = MediaStore.Images.Media.query(context.getContentResolver(),
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							cols, MediaStore.Images.ImageColumns.DESCRIPTION + "=" + "'" + Md5Util.md5(fileName) + "'",
							null);

					if (c != null && c.moveToFirst()) {
						canSave = false;
						resultMessage = "图片已下载，请勿重复下载";
					}

					if (canSave) {
						MediaStore.Images.Media.insertImage(context.getContentResolver(),
								ImageCache.getImagePath(folder, fileName),
								null, Md5Util.md5(fileName));
					}

					result = true;
				} catch (FileNotFoundException fe) {
					// result stays false
				}

				if (result) {
					resultMessage = "保存成功";
				} else {
					resultMessage = "保存失败，请检查SD卡是否正常";
				}
			}
		} else {
			resultMessage = "没有可以下载的图片";
		}

		return null;
	}

	protected void showResult(Void result) {
		if (handler != null) {
			Message msg = new Message();
			msg.arg1 = 11;
			msg.obj = resultMessage;
			
			handler.sendMessage(msg);
		}
	}
}
