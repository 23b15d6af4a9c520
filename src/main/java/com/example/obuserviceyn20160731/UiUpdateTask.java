/*
 * Writes text to the activity's log view, appending when append is true and replacing it
 * otherwise; since it touches a view, it must run on the main thread.
 */
package com.example.obuserviceyn20160731;

class UiUpdateTask implements Runnable {

	final MainActivity activity;
	private final boolean append;
	private final String text;

	UiUpdateTask(MainActivity activity, boolean append, String text) {
		this.activity = activity;
		this.append = append;
		this.text = text;
	}

	@Override
	public void run() {
		if (append) {
			activity.logText.append(text);
		} else {
			activity.logText.setText(text);
		}
	}
}
