package com.bradeno.tradedriver;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * WebView on the Robolectric device, with what Android does and Robolectric does not: a WebView
 * hands its frame to its provider, which on a device sets it as any view's; Robolectric's provider
 * sets none, so every web page was laid out 0x0.
 */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {

    @RealObject
    private WebView realView;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, realView).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
