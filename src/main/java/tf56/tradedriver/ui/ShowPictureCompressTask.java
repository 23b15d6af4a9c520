/*
 * Compresses the image at imagePath with a limit of 800, stores the bitmap on the screen, then
 * signals its handler.
 */
package tf56.tradedriver.ui;

import android.os.Message;

import tf56.tradedriver.util.ImageCodec;

class ShowPictureCompressTask implements Runnable {
	
	final ShowPicture picture;
	
	ShowPictureCompressTask(ShowPicture picture) {
		this.picture = picture;
	}
	
	@Override
	public void run() {
		picture.bitmap = new ImageCodec().compress(picture.imagePath, 800);
		Message message = new Message();
		// The bitmap is assigned before the message is sent, so the handler sees it when arg1 2
		// arrives.
		message.arg1 = 2;
		picture.handler.sendMessage(message);
	}
}
