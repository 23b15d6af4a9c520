package com.bradeno.tradedriver;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * WebView on the Robolectric device, with what Android does and Robolectric does not: a WebView
 * hands its frame to its provider, which on a device sets it as any view's; Robolectric's provider
 * sets none, so every web page was laid out 0x0; and a page that is loaded reports its load to the
 * clients (started, progress 100, finished), which Robolectric's provider never does, so a screen
 * waiting for its page stayed on its loading dialog. No page is fetched and no script runs.
 */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {

    @RealObject
    private WebView realView;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, realView).setFrame(left, top, right, bottom);
    }

    @Implementation
    protected void loadUrl(final String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (!url.startsWith("javascript:")) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WebViewClient client = getWebViewClient();
                    WebChromeClient chrome = getWebChromeClient();
                    if (client != null) {
                        client.onPageStarted(realView, url, null);
                    }
                    if (chrome != null) {
                        chrome.onProgressChanged(realView, 100);
                    }
                    if (client != null) {
                        client.onPageFinished(realView, url);
                    }
                }
            });
        }
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
