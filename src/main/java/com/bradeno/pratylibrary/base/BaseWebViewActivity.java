/*
 * Web-view base that uses the same product-based volume stream and StatService page reporting as
 * the plain base activity. Each time a page is set up, it exposes itself to the page's scripts
 * under the name tf56.
 */
package com.bradeno.pratylibrary.base;

import android.media.AudioManager;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.config.AppConfig;

public class BaseWebViewActivity extends com.bradeno.baselib.ui.BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.currentProduct == TFPartyClient.Product.TRADEDRIVER)
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setWebView(String url, int loadMode) {
        super.setWebView(url, loadMode);
        // This registration runs after the superclass call on every setWebView, so page scripts
        // reach this activity's @JavascriptInterface methods through a global object named tf56.
        webView.addJavascriptInterface(this,"tf56");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
