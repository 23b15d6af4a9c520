package com.bradeno.tradedriver.common.span;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bradeno.tradedriver.common.ui.DispatchActivity;

/**
 * A link in a chat message: a tap opens its address through the router (web pages in the
 * in-app browser, lujing:// addresses on their screen).
 */
public class UrlClickSpan extends ClickableSpan {

    private final Context context;
    private final String url;

    public UrlClickSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, DispatchActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
