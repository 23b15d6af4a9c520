/*
 * Shows a local HTML page in a web view, but only when the relative "url" extra resolves inside
 * AppDirs.getRootDir(); otherwise no page is loaded. The "from" extra changes the back key: for
 * value 8 the press is handed to the page's script. Umeng analytics pause and resume calls follow
 * the activity lifecycle.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bradeno.baselib.config.AppDirs;
import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FriendDetail extends BaseWebViewActivity {

    private String url = null;
    private int fromType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        url = getIntent().getStringExtra("url");
        fromType = getIntent().getIntExtra("from", -1);

        if (!TextUtils.isEmpty(url) && isUnderRoot(AppDirs.getRootDir(), url)) {
            setWebView("file:///" +  AppDirs.getRootDir() + File.separator + url);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Cuts the path at the first '?' or '#', URL-decodes it, then compares canonical paths.
     * "view/a.html?x=1#t" is checked as "view/a.html", while "%2e%2e/a.html" decodes to
     * "../a.html" and is rejected.
     */
    private static boolean isUnderRoot(String root, String relative) {
        int end = relative.length();
        int query = relative.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int hash = relative.indexOf('#');
        if (hash >= 0 && hash < end) {
            end = hash;
        }
        String path = Uri.decode(relative.substring(0, end));
        try {
            String base = new File(root + File.separator).getCanonicalPath();
            String target = new File(root + File.separator + path).getCanonicalPath();
            // The trailing separator stops a sibling directory sharing the root's name prefix from
            // passing. An IOException counts as outside the root.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The handled flag is true here, so the activity does not close on this back press.
        if (keyCode == KeyEvent.KEYCODE_BACK && fromType == 8) {
            doMethon("dopraiseForAndroid()");// 返回键交给网页处理
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
