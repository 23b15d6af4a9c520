/*
 * Shows and hides progress for an int action; every other View interface here extends it.
 */
package com.bradeno.pratylibrary.iview;

public interface ProgressView {
    void showProgress(int action);
    void hideProgress(int action);
}
