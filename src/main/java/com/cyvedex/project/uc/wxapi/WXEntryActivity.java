/*
 * Activity whose behaviour all comes from WXCallbackActivity.
 */
package com.cyvedex.project.uc.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
