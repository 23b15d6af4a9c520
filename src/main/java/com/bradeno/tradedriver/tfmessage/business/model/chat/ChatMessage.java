/*
 * Base chat message model. It keeps a message's local row id, send status, read state and content
 * path, and writes status, read and path changes back through CacheManager, keyed by the local id.
 * Image and audio subclasses override the type name, sending, playback, file checks and display
 * text; here those are no-ops or defaults. upload posts the file at path and then blocks, polling
 * a flag that UploadCallback sets from the network callback, until a URL arrives or the time limit
 * passes.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.square.entity.BaseResult;

import bradeno.com.database.CacheManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChatMessage {
	/**
	 * Written by UploadCallback on its callback thread and polled by upload; volatile so the
	 * polling thread sees the write.
	 */
	volatile boolean uploadDone;
	private int localId;
	private ContentStatu contentStatus;
	private boolean outgoing;
	private long time;
	/**
	 * A random UUID with its hyphens removed, giving 32 hex characters, fixed at construction.
	 */
	private String uuid = UUID.randomUUID().toString().replace("-", "");
	protected String path;
	private MessageStatu status;
	private String attribute;
	private String preview;
	private String thumbnail;
	private String width;
	private String height;
	private String separator;
	private String remoteUrl;
	/**
	 * UploadCallback writes this before it sets uploadDone, so the loop in upload sees the URL
	 * once it sees done.
	 */
	volatile String uploadedUrl;
	private String nickName;
	private String fromTo;

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getUuid() {
		return uuid;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public MessageStatu getStatus() {
		return status;
	}

	public void setStatus(MessageStatu status) {
		this.status = status;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public ChatMessage() {
		this(false);
	}

	/**
	 * Outgoing messages start as Sending and already read; incoming ones start as Default and
	 * unread.
	 */
	public ChatMessage(boolean own) {
		outgoing = own;
		if (own) {
			status = MessageStatu.Sending;
			contentStatus = ContentStatu.readed;
		} else {
			status = MessageStatu.Default;
			contentStatus = ContentStatu.unRead;
		}
	}
	
	protected String upload(boolean isImage) throws BusinessException {
		// Both are reset first, so a result left by an earlier upload is not taken for this one.
		uploadDone = false;
		uploadedUrl = "";

		Map<String, String> params = null;
		// Only image uploads send the extra field type=1; audio uploads send no extra parameters.
		if (isImage) {
			params = new HashMap<String, String>();
			params.put("type", "1");
		}
		List<UploadFile> fileParams = new ArrayList<UploadFile>();
		UploadFile file = new UploadFile();
		File local = new File(path);
		file.setFilePath(path);
		file.setFile(local);
		file.setKey("chatimg");
		fileParams.add(file);
		// The request completes asynchronously; its callback fills uploadedUrl and uploadDone,
		// which the loop below waits on.
		HttpClient.getInstance().uploadWithExtra(ApiUrls.fileUpload, 100, null, null, params, fileParams, BaseResult.class, new UploadCallback(this), false);
		
		// wait up to 15 seconds for the upload callback
		long now = System.currentTimeMillis();
		// Polls every 50 ms, about 300 checks before the limit. The calling thread blocks the
		// whole time, so this must run inside a background task's doInBackground.
		while(!uploadDone){
			SystemClock.sleep(50);
			
			if (System.currentTimeMillis() - now > 15000L)
			{
				break;
			}
		}
		
		// An error, a failure or a timeout leaves the URL empty, so the row is marked Failed and
		// 1002 is thrown.
		if (TextUtils.isEmpty(uploadedUrl)) {
			updateStatus(MessageStatu.Failed);
			throw new BusinessException(1002);
		} else {
			return uploadedUrl;
		}
	}
	
	protected void onSend(ResultHandler handler) {
		
	}

	protected String newFilePath() {
		return "";
	}

	public void setContentStatus(ContentStatu contentStatus) {
		this.contentStatus = contentStatus;
	}

	public boolean isRead() {
		return contentStatus == ContentStatu.readed;
	}

	public boolean isOutgoing() {
		return outgoing;
	}

	public void setOutgoing(boolean outgoing) {
		this.outgoing = outgoing;
	}

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public void play(Context context, ResultHandler handler) {

	}

	public String getTypeName() {
		return "";
	}

	public void sendTo(String phone, BackgroundTask task) throws BusinessException {

	}
	
	protected String formatSize(String path) {
		// The thresholds are strictly greater than. 500 bytes gives 500B, exactly 1024 gives
		// 1024B, 2048 gives 2.0K and 1572864 gives 1.5M. A missing file has length 0 and gives 0B.
		DecimalFormat format = new DecimalFormat("#0.0");
		long size = new File(path).length();
		String displaySize;
		if (size > 1048576L){
			displaySize = format.format((size*1.0)/1.048576E06) + "M";
		}
		else if (size > 1024L){
			displaySize = format.format((size*1.0)/1024.0) + "K";
		}
		else{
			displaySize = size + "B";
		}
		
		return displaySize;
	}

	protected void savePath(String filePath) {
		// Updates the field and the stored row together, so the cached path matches the file on
		// disk.
		path = filePath;

		CacheManager.getInstance().updateFilePath(filePath, String.valueOf(localId));
	}

	protected void markRead() {
		// Skips the database write when the message is already read, so repeated plays do not
		// rewrite the row.
		if (!isRead()) {
			contentStatus = ContentStatu.readed;
			CacheManager.getInstance().markMessageRead(String.valueOf(localId));
		}
	}

	public boolean updateStatus(MessageStatu status) {
		this.status = status;
		
		// Sending and Failed map to their own codes; Success and Default both store the success
		// code.
		String statusCode = status == MessageStatu.Sending? AppConstants.SEND_STATUS_SENDING: (status == MessageStatu.Failed ? AppConstants.SEND_STATUS_FAILED : AppConstants.SEND_STATUS_SUCCESS);
		
		return CacheManager.getInstance().updateSendStatus(String.valueOf(localId), statusCode);
	}

	public void stop(ResultHandler handler) {
		
	}

	public boolean isFileValid() {
		return true;
	}

	public String getDisplayText() {
		// The base message shows its content string; the image and audio subclasses return fixed
		// labels instead.
		return path;
	}

	/**
	 * The stored row's names for the message's own fields: rid is the local id, content the path
	 * (text, file or url), chatType the type name, sentByMe outgoing, the message status its
	 * status, and the message id its uuid.
	 */
	public void setRid(int rid) {
		setLocalId(rid);
	}

	public String getMessageId() {
		return getUuid();
	}

	public String getContent() {
		return getPath();
	}

	public void setContent(String content) {
		setPath(content);
	}

	public String getChatType() {
		return getTypeName();
	}

	public void setSentByMe(boolean sentByMe) {
		setOutgoing(sentByMe);
	}

	public void setMessageStatus(MessageStatu status) {
		setStatus(status);
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setFromTo(String fromTo) {
		this.fromTo = fromTo;
	}
}
