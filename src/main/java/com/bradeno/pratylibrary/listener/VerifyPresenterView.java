package com.bradeno.pratylibrary.listener;

/**
 * Told which send-code button type SmsVerifyView's user picked (1, 2 or 3 by the AppConfig type
 * checks, -1 for another type) before the code is requested.
 */
public interface VerifyPresenterView {
    void onRoleTypeSelected(int type);
}
