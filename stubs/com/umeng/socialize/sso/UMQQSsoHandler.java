// Stand-in for the Umeng social QQ handler.
package com.umeng.socialize.sso;

import android.content.Context;

public class UMQQSsoHandler extends UMSsoHandler {

    public static final int REQUEST_CODE = 5658;

    public UMQQSsoHandler(Context context, String appId, String appKey) {
        super(context, appId, appKey);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
