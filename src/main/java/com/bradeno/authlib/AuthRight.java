/*
 * Exposes one shared instance whose query overloads pass work to AuthClient's checkRightAsync or
 * checkBothSidesAsync and differ only in the callback they accept. A raw AuthResponseCallback goes
 * straight through. An AuthRightCallBack gets the result unpacked by deliver. IQueryRightCallback
 * and QueryAuthRightListener are adapters layered on the AuthRightCallBack form. initConfig passes
 * the context and both flags to AuthClient.init.
 */
package com.bradeno.authlib;

import android.content.Context;

import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Rights checks for screens: asks AuthClient whether the logged-in party holds a right and hands
 * the answer to the screen's callback.
 */
public class AuthRight {

    /**
     * Created eagerly; the class keeps no per-instance state, so this single instance only groups
     * the query methods.
     */
    private static final AuthRight INSTANCE = new AuthRight();

    public static AuthRight getInstance() {
        return INSTANCE;
    }

    public static void initConfig(Context context, boolean debugMode, boolean isDriverApp) {
        AuthClient.init(context, debugMode, isDriverApp);
    }

    public void query(int requestCode, String rightCode, final AuthRightCallBack callback) {
        // The int code AuthClient passes back is ignored; only the response reaches deliver.
        AuthClient.getInstance().checkRightAsync(requestCode, rightCode, new AuthResponseCallback() {
            @Override
            public void onAuthResponse(int code, AuthReponse response) {
                deliver(response, callback);
            }
        });
    }

    /**
     * A right that needs both sides: this party's right and the other party's.
     */
    public void query(int requestCode, String rightCode, String otherRightCode, String otherPartyId,
                      String otherRole, final AuthRightCallBack callback) {
        // Asks about this party's rightCode and the other party's otherRightCode, identified by
        // otherPartyId and otherRole, in one call.
        AuthClient.getInstance().checkBothSidesAsync(requestCode, rightCode, otherRightCode, otherPartyId,
                otherRole, new AuthResponseCallback() {
                    @Override
                    public void onAuthResponse(int code, AuthReponse response) {
                        deliver(response, callback);
                    }
                });
    }

    /**
     * Passes the caller's AuthResponseCallback unchanged, so the caller gets the raw code and
     * response, and a null callback reaches AuthClient as is.
     */
    public void query(int requestCode, String rightCode, AuthResponseCallback callback) {
        AuthClient.getInstance().checkRightAsync(requestCode, rightCode, callback);
    }

    public void query(int requestCode, String rightCode, String otherRightCode, String otherPartyId,
                      String otherRole, AuthResponseCallback callback) {
        AuthClient.getInstance().checkBothSidesAsync(requestCode, rightCode, otherRightCode, otherPartyId,
                otherRole, callback);
    }

    /**
     * rightCode is final so the anonymous callback can capture it. The rights list holds one Right
     * for rightCode when the right is held and is empty otherwise. The remaining time and price
     * are dropped, and the message is forwarded.
     */
    public void query(int requestCode, final String rightCode, final IQueryRightCallback callback) {
        query(requestCode, rightCode, new AuthRightCallBack() {
            @Override
            public void onCallBack(boolean isRight, String msg, String remainingTime, String price) {
                List<Right> rights = new ArrayList<>();
                if (isRight) {
                    rights.add(new Right(rightCode));
                }
                callback.onFinished(isRight, msg, rights);
            }
        });
    }

    /**
     * Only the held or not-held flag reaches the listener; message, remaining time and price are
     * dropped.
     */
    public void query(int requestCode, String rightCode, final QueryAuthRightListener listener) {
        query(requestCode, rightCode, new AuthRightCallBack() {
            @Override
            public void onCallBack(boolean isRight, String msg, String remainingTime, String price) {
                listener.onQueryAuthRightCallback(new RightQueryCallbackInfo(isRight));
            }
        });
    }

    public void selectRightAsync(int requestCode, String rightCode, AuthResponseCallback callback) {
        AuthClient.getInstance().selectRightAsync(requestCode, rightCode, callback);
    }

    /**
     * With a null callback the answer is discarded. Success means the result is exactly "success".
     * When the response carries no entity, remaining time and price arrive as null, but the flag
     * and message are still delivered.
     */
    private static void deliver(AuthReponse response, AuthRightCallBack callback) {
        if (callback == null) {
            return;
        }
        AuthEntity entity = response.getData();
        callback.onCallBack(response.isSuccess(), response.getMsg(),
                entity == null ? null : entity.getRemaintime(), entity == null ? null : entity.getPrice());
    }
}
