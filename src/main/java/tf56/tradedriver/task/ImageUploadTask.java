/*
 * Uploads one image file as a multipart/form-data POST on a background thread and reports the
 * outcome to the Handler given to the constructor. Results go only through that Handler, and
 * doInBackground always returns an empty string. The image is read through
 * BitmapUtil.loadScaledBitmap and sent as a JPEG part named "file1". An HTTP 200 response goes to
 * sendResult, which reads its JSON "result" and "url". Any other status, any exception or missing
 * arguments go to sendError. Each message carries a Bundle whose "info" is "success" or "error".
 */
package tf56.tradedriver.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import tf56.tradedriver.util.BitmapUtil;
import tf56.tradedriver.util.JsonUtils;

public class ImageUploadTask extends AsyncTask<String, String, String> {

	public boolean succeeded = false;
	
	/**
	 * The boundary goes into the Content-Type header and into every part delimiter, so both places
	 * must keep the same value.
	 */
	private String boundary = "*****";
	private String hyphens = "--";
	private String lineEnd = "\r\n";
	
	private Handler handler = null;
	
	public ImageUploadTask(Handler handler) {
		this.handler  = handler;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		String info = values[0];
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
	
	@Override
	protected String doInBackground(String... params) {
		return upload(params);
	}
	
	/**
	 * params[0] is the server URL and params[1] the local file path. With fewer than two
	 * parameters, only an error is sent.
	 */
	protected String upload(String...params) {
		if (params != null && params.length > 1) {
			String serverUrl = params[0];
			String filePath = params[1];
			DataOutputStream outputStream = null;
			HttpURLConnection urlConnection = null;
			String responseStr = null;
			int code = 0;
			try {
				URL url = new URL(serverUrl); 
				urlConnection = (HttpURLConnection) url.openConnection();
				// Both timeouts are 20*60*1000 = 1,200,000 ms, that is 20 minutes.
				urlConnection.setReadTimeout(20*60*1000);
				urlConnection.setConnectTimeout(20*60*1000);
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				urlConnection.setUseCaches(false);
				urlConnection.setRequestMethod("POST");
				urlConnection.setRequestProperty("Connection", "Keep-Alive");
				urlConnection.setRequestProperty("Charset", "UTF-8");
				urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary); 
				urlConnection.connect();
				outputStream = new DataOutputStream(urlConnection.getOutputStream());
				File imageFile = new File(filePath);
				// If the file does not exist, the body holds only the closing boundary and the
				// request is still sent.
				if (imageFile != null && imageFile.exists()) {
					outputStream.writeBytes(hyphens + boundary + lineEnd);
					outputStream.writeBytes("Content-Disposition: form-data; name=\"file1\";filename=\"" + imageFile.getName() + "\"" + lineEnd);
					outputStream.writeBytes("Content-Type: application/octet-stream;charset=UTF-8"+lineEnd);
					outputStream.writeBytes(lineEnd);
					// The bitmap is re-encoded as JPEG at quality 100, so the bytes uploaded are
					// not the original file bytes.
					Bitmap bitmap = BitmapUtil.loadScaledBitmap(filePath,1000);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
					outputStream.write(lineEnd.getBytes());
				}
				byte[] end_data = (hyphens + boundary + hyphens + lineEnd).getBytes();
				outputStream.write(end_data);
				// DataOutputStream.size() counts every byte written through it, so this logs the
				// total size of the request body.
				Log.e("nnnn",String.valueOf(outputStream.size())); 
				outputStream.flush();
				outputStream.close();
				// The response code is read only after the body has been flushed and closed. The
				// response body is read only for status 200.
				code = urlConnection.getResponseCode();
				if (code == 200) {
					InputStream inputStream = urlConnection.getInputStream();
					byte[] responseBuffer = readStream(inputStream);
					responseStr = new String(responseBuffer,"UTF-8");
				}
			} catch (Exception e) {
				code = 0;
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (Exception ignored) {
					}
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
			if (code == 200) {
				sendResult(responseStr);
			}else {
				sendError();
			}
			
		}else {
			sendError();
		}
		// Callers learn the outcome only through the handler messages; the returned string is
		// always empty.
		return "";
	}
	
	/**
	 * Sends a message whose Bundle holds "info" set to "error".
	 */
	private void sendError () {
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putString("info", "error");
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	/**
	 * The upload counts as successful only when the JSON field "result" equals "success"; only
	 * then is "url" added. An empty response or any other result value is reported as "error".
	 */
	private void sendResult(String responseStr) {
		String result = null;
		String url = null;
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(responseStr)) {
			JSONObject resultObject = JsonUtils.parseJson(responseStr);
			result = JsonUtils.getString(resultObject, "result");
			url = JsonUtils.getString(resultObject, "url");
		}else {
			result = null;
		}
		if ("success".equals(result)) {
			bundle.putString("info", "success");
			bundle.putString("url", url);
		}else {
			bundle.putString("info", "error");
		}
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	/**
	 * The source bitmap is recycled, so the caller must use only the returned bitmap afterwards.
	 */
	private Bitmap scaleBitmap(Bitmap sourceBitmap, float scaleSize) {
		Matrix matrix = new Matrix();
		matrix.postScale(scaleSize, scaleSize);
		Bitmap newBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
		sourceBitmap.recycle();
		System.gc();
		return newBitmap;
	}
	
	/**
	 * Reads only the image bounds first, then decodes with the smaller of the two size ratios as
	 * inSampleSize. For example, a 4000x3000 image with a 1000x1000 target gives ratios 4 and 3,
	 * so the sample size is 3. Ratios below 1 become 1, and destWidth and destHeight must be
	 * nonzero to avoid division by zero.
	 */
	private Bitmap decodeSampled(String filePath, int destWidth, int destHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inJustDecodeBounds = false;
		int heightRatio = options.outHeight / destHeight;
		int widthRatio = options.outWidth / destWidth;
		int sampleRatio = widthRatio < heightRatio ? widthRatio : heightRatio;
		options.inSampleSize = sampleRatio > 0 ? sampleRatio : 1;
		return BitmapFactory.decodeFile(filePath, options);
	}

	
	/**
	 * Reads the whole stream into memory in 1 KB chunks and closes the stream afterwards.
	 */
	private static byte[] readStream(InputStream inputStream) throws Exception {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			bout.write(buffer, 0, len);
		}
		byte[] data = bout.toByteArray();
		bout.close();
		inputStream.close();
		return data;
	}
	
}
