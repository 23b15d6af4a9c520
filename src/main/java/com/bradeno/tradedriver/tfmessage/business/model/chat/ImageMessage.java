/*
 * Image chat message. Sending recompresses the picture into a new JPEG in the picture cache and
 * uploads that file. It then parses the JSON the upload returns for the name, extension, separator
 * and thumbnail size, and publishes a six-field CSV over MQTT; ImageSendCallback records the
 * outcome. ImageDownloadTask fetches incoming images and sets and clears the uploading flag.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import android.content.Context;
import android.graphics.Bitmap;

import com.business.api.MqttPushClient;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BitmapUtil;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.constants.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ImageMessage extends ChatMessage {
	/**
	 * True while ImageDownloadTask is fetching this image; false once the download ends, whether
	 * it succeeded or failed.
	 */
	boolean uploading;
	int size;

	/**
	 * The implicit super() runs ChatMessage(false), so the message starts as incoming and unread.
	 */
	public ImageMessage() {

	}

	@Override
	public String getTypeName() {
		return AppConstants.IMAGE_CONTENT_TYPE;
	}

	public ImageMessage(boolean own) {
		super(own);
	}

	@Override
	protected String upload(boolean isImage) throws BusinessException {
		// 首先把图片压缩下来
		Bitmap bitmap = BitmapUtil.loadBitmap(path, 800);

		// A source that cannot be loaded fails the message and throws 3003 before any file is
		// created.
		if (null == bitmap) {
			updateStatus(MessageStatu.Failed);
			throw new BusinessException(3003);
		}

		// 压缩之前先重新 命名 下图片
		long now = System.currentTimeMillis();
		File file = new File(TfApplication.getInstance().pictureCacheDir + now + ".jpg");

		try {
			file.createNewFile();
			// 把压缩后的图片保存到新文件
			FileOutputStream fOut = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
			updateStatus(MessageStatu.Failed);
			throw new BusinessException(3003);
		}

		if (null != bitmap)
		{
			bitmap.recycle();
		}

		// Uses the same name as the file written above, since both use now; the source file stays
		// where it was.
		path = TfApplication.getInstance().pictureCacheDir + now + ".jpg";
		return super.upload(isImage);
	}

	public boolean isRemote() {
		return path.contains("http://");
	}

	public int getSize() {
		return size;
	}

	public boolean isUploading() {
		return uploading;
	}
	

	@Override
	public void sendTo(String phone, BackgroundTask task) throws BusinessException {
		super.sendTo(phone, task);
		// 提交图片
		String res = upload(true);
		
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(res);
			String url = object.optString("name", "");
			String extension = object.optString("extension", "");
			// Missing attributes or thumbnails throw JSONException, which marks the message Failed
			// and is reported to the caller.
			JSONObject attrib = object.getJSONObject("attributes");
			String separator = attrib.optString("separator");
			JSONArray thumbs = attrib.getJSONArray("thumbnails");
			String mqttUrl = thumbs.getString(0);
			// A thumbnail size such as 200x150 splits into width 200 and height 150.
			String[] parts = mqttUrl.split("x");
			String picPart = url.concat("." + extension);
			StringBuffer buffer = new StringBuffer(picPart);
			// Builds six fields, such as name.jpg,Picture,1.5M,200,150,sep, which is the shape
			// MessageParser.fillFromCsv expects for images. The size is measured on the
			// recompressed file that path now points to.
			buffer.append(",").append("Picture").append(",").append(formatSize(getPath())).append(",").append(parts[0]).append(",").append(parts[1]).append(",").append(separator);
			
			MqttPushClient.getInstance().publish(phone, buffer.toString(), true, new ImageSendCallback(this,task));
		} catch (JSONException e) {
			e.printStackTrace();
			updateStatus(MessageStatu.Failed);
			throw new BusinessException(3003);
		}		
	}

	@Override
	public void play(Context context, ResultHandler handler) {
		super.play(context, handler);
	}

	@Override
	protected String newFilePath() {
		StringBuffer buffer = new StringBuffer(TfApplication.getInstance().pictureCacheDir);
		buffer.append(System.currentTimeMillis()).append(".jpg");
		return buffer.toString();
	}

	@Override
	public void onSend(ResultHandler handler) {
		super.onSend(handler);
		new ImageDownloadTask(this, handler);
	}

	@Override
	public boolean isFileValid() {
		return FileUtil.exists(path);
	}
	

	@Override
	public String getDisplayText() {
		return "[图片]";
	}
}
