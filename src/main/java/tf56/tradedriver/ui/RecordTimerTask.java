/*
 * Once-a-second loop, started after recording begins, that counts seconds and samples the output
 * file's size for the dialog's handler.
 */
package tf56.tradedriver.ui;

import android.os.Message;

import java.io.File;

class RecordTimerTask implements Runnable {
	final CameraOpenTask task;

	RecordTimerTask(CameraOpenTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		while (task.dialog.recording) {
			// At 29 seconds the flag is cleared, but this pass still runs: seconds becomes 30, one
			// last update is sent, and then the loop ends.
			if (task.dialog.seconds >= 29) {
				task.dialog.recording = false;
			}
			task.dialog.seconds++;
			File file = new File(task.dialog.fileName);
			task.dialog.fileSize = file.length();
			task.dialog.handler.sendMessage(new Message());
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
}
