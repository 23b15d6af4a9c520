/*
 * Adds progress display and an error message to the base view.
 */
package com.bradeno.tradedriver.trade.ui.view;

/**
 * 带进度条的View
 */
public interface ProgressView extends BaseView {
	void showProgress();
	void showErrorMessage(String message);
}
