// Stand-in for the Umeng social QZone handler.
package com.umeng.socialize.sso;

import android.content.Context;

public class QZoneSsoHandler extends UMSsoHandler {

    public static final int REQUEST_CODE = 5657;

    public QZoneSsoHandler(Context context, String appId, String appKey) {
        super(context, appId, appKey);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
