/*
 * Appends one message to log.txt in a location folder on external storage, on its own thread so
 * the caller does not wait on disk I/O. When storage is not mounted, the write is skipped and a
 * debug line is logged. Any I/O error is logged and swallowed.
 */
package com.bradeno.map.logging;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

final class LogFileThread extends Thread{

	final String message;
	
	//constructor
	LogFileThread(String message) {
		this.message=message;
	}
	
	@Override
	public void run() {
		super.run();
		String status = Environment.getExternalStorageState();

		if (!status.equals(Environment.MEDIA_MOUNTED)) {

			Log.d("TestFile",
					"SD card is not avaiable/writeable right now.");
			return;
		}
		try {

			String pathName = Environment.getExternalStorageDirectory() + "/location/";
			String fileName = "log.txt";
			File path = new File(pathName);
			File file = new File(pathName + fileName);
			// If the folder cannot be made, opening the stream throws and the error lands in the
			// catch below.
			if (!path.exists()) {
				Log.d("TestFile", "Create the path:" + pathName);
				path.mkdir();
			}
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + fileName);
				file.createNewFile();
			}
			
			// Passing true opens the file in append mode, so earlier messages stay. No separator
			// is added, so callers must supply their own newline.
			FileOutputStream stream = new FileOutputStream(file, true);
			try {
				// getBytes uses the platform's default charset.
				stream.write(message.getBytes());
						
			} finally {
				stream.close();
			}
		} catch (Exception e) {

			Log.e("TestFile", "Error on writeFilToSD.");
			e.printStackTrace();

		}
	
	}
}
