/*
 * Shows either an empty-state message or a single key-value pair.
 */
package com.bradeno.pratylibrary.iview;

public interface PairMessageView extends ProgressView {
    public void showEmptyMessage(String message);
    public void showPairMessage(String key, String value);
}
