/*
 * Handles the result of loading one picture for BigPicActivity. It acts only while its message is
 * still the activity's current one. It then hides the loading indicator and, on success, decodes
 * the result into the zoom view.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.graphics.Bitmap;

import com.bradeno.imagefetcher.ImageFetcher2;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ImageMessage;

class BigPicImageCallback extends ResultHandler {
	final BigPicActivity activity;
	final ImageMessage image;
	final ZoomImageView imageView;

	BigPicImageCallback(final BigPicActivity activity,
			final Object caller, final ImageMessage image,
			final ZoomImageView iv) {
		super(caller);
		this.activity = activity;
		this.image = image;
		this.imageView = iv;
	}

	@Override
	public final void onSuccess(final Object data) {
		// This identity check drops results for a picture the user has already moved away from.
		if (image == activity.currentMessage) {

			activity.hideLoading();
			if (imageView != null) {
				// Decodes the result's string form through ImageFetcher2, passing 500 and 500 as
				// the size arguments.
				Bitmap d = ImageFetcher2.getInstance().decodeBitmap(data.toString(), 500, 500);
				imageView.setImageBitmap(d);
			}
		}
	}

	@Override
	public final void onFailure(final int code, final String msg) {
		if (image == activity.currentMessage) activity.hideLoading();
	}
}
