/*
 * A progress view that also reports finished-of-total counts and standalone notices.
 */
package com.bradeno.pratylibrary.iview;

public interface CountProgressView extends ProgressView {
    void updateCountMessage(int total, int finished, String message);
    void showNotice(String msg);
}
