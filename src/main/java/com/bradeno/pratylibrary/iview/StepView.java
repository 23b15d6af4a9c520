/*
 * Callbacks for a step-by-step flow: step key-value pairs and messages, submit and cancel
 * messages, and errors carrying a code, an action or a detail.
 */
package com.bradeno.pratylibrary.iview;

public interface StepView extends ProgressView {
    void showStepError(int action, int code, String message);

    void showStepPair(String key, String value);

    void showStepMessage(String msg);

    void showStepDetailError(int code, String message, String detail);

    void showSubmitMessage(String msg);

    void showSubmitError(int code, String message, String detail);

    void showCancelMessage(String msg);
}
