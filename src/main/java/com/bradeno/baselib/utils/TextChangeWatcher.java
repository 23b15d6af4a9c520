/*
 * Passes each change in an input's text to one listener together with a fixed tag, so a single
 * listener can tell several inputs apart; only the after-change callback does any work.
 */
package com.bradeno.baselib.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框文字变化监听：每次变化后把标签与当前文字交给 TextChangeListener，
 * 一个监听者可凭标签区分多个输入框。
 */
public class TextChangeWatcher implements TextWatcher {

	public interface TextChangeListener {
		void onTextChanged(String tag, String text);
	}

	private final String tag;
	private final TextChangeListener listener;

	public TextChangeWatcher(String tag, TextChangeListener listener) {
		this.tag = tag;
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (listener != null) {
			// A null Editable is passed on as an empty string, and a null listener makes the
			// watcher do nothing.
			listener.onTextChanged(tag, s == null ? "" : s.toString());
		}
	}
}
