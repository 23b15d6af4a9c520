/*
 * Reports a phone call record to a remote endpoint on a new CallRecordThread, repeating the
 * request until the response body is non-empty. startUpload copies the five values into fields and
 * starts the thread, whose run calls uploadRecord, which reads those fields. Calling startUpload
 * again while a thread runs can change the values mid-upload. retryCount is only ever incremented,
 * so tries used on one call carry over to later calls on the same object.
 */
package tf56.tradedriver.task;

import android.text.TextUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.tradedriver.net.HttpUtil;

/**
 * 拨打电话统计任务
 * 
 */
public class CallRecordUploader {

	/** 工作线程 */
	private Thread worker = null;

	/** 执行操作参数 */
	private String partyId;
	private String mobileNumber;
	private String goodsSourceId;
	private String latitude;
	private String longitude;

	/** 重试次数 */
	private int retryCount = 1;

	public CallRecordUploader() {
	}

	/**
	 * 开始拨打电话统计操作
	 * 
	 * @param partyId
	 *            车主id
	 * @param mobileNumber
	 *            车主电话
	 * @param goodsSourceId
	 *            货源id
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	public void startUpload(String partyId, String mobileNumber,
			String goodsSourceId, String longitude, String latitude) {
		this.partyId = partyId;
		this.mobileNumber = mobileNumber;
		this.goodsSourceId = goodsSourceId;
		this.longitude = longitude;
		this.latitude = latitude;

		worker = new CallRecordThread(this);
		worker.start();
	}

	final void uploadRecord() {
		String cmd = "callRecord.saveRecord";
		NameValuePair cmdParam = new BasicNameValuePair("cmd", cmd);
		NameValuePair partyParam = new BasicNameValuePair("tplpartyid", partyId);
		NameValuePair numberParam = new BasicNameValuePair("tplmobilenumber",
				mobileNumber);
		NameValuePair sourceParam = new BasicNameValuePair("goodssourceid",
				goodsSourceId);
		NameValuePair longitudeParam = new BasicNameValuePair("longitude", longitude);
		NameValuePair latitudeParam = new BasicNameValuePair("latitude", latitude);
		NameValuePair callback = new BasicNameValuePair("callback", "json");

		// A non-empty response stops; an empty one counts a try at once; an exception waits 10 s
		// and then counts. retryCount starts at 1 and the loop runs while it is at most 20, so at
		// most 20 counted requests are made.
		do {
			try {
				String requestResult = HttpUtil.get("http://www.tf56.com/tradeView/tradecs/get",
						cmdParam, partyParam, numberParam, sourceParam,
						longitudeParam, latitudeParam, callback);
				if (!TextUtils.isEmpty(requestResult)) {
					break;
				}
				retryCount++;
			} catch (Exception e) {
				try {
					Thread.sleep(10000L);
					// An interrupted sleep skips this increment, so that attempt is not counted
					// and the loop repeats.
					retryCount++;
				} catch (InterruptedException e1) {
				}
				continue;
			}
		} while (retryCount <= 20);
	}
}
