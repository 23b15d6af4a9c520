/*
 * Declares no behaviour of its own; everything comes from WXCallbackActivity.
 */
package tf56.tradedriver.test.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
