// Stand-in for the Umeng social share platform enum.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {

    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SMS
}
