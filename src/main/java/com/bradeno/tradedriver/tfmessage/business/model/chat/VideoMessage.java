/*
 * A chat message of video content type whose new local files go under the application's video
 * cache directory.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.constants.AppConstants;

public class VideoMessage extends ChatMessage {

	@Override
	public String getTypeName() {
		return AppConstants.VIDEO_CONTENT_TYPE;
	}

	@Override
	protected String newFilePath() {
		// Joins the directory and the current millisecond time with no separator added; a call at
		// time 123456 yields videoCacheDir + "123456.mp4".
		StringBuffer path = new StringBuffer(TfApplication.getInstance().videoCacheDir);
		path.append(System.currentTimeMillis()).append(".mp4");
		return path.toString();
	}

}
