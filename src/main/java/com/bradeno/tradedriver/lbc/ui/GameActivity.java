/*
 * Opens a locally stored game page in the web view, built from a relative path in the intent extra
 * "gameUrl" under the app root directory. The page is loaded only when its resolved path stays
 * inside that root; with an empty extra, or a path outside the root, nothing is loaded.
 */
package com.bradeno.tradedriver.lbc.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.baselib.config.AppDirs;
import com.bradeno.baselib.ui.BackKeyListener;
import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

public class GameActivity extends BaseWebViewActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        String gameUrl = getIntent().getStringExtra("gameUrl");
        if(!TextUtils.isEmpty(gameUrl)){
            String url = "file:///"+ AppDirs.getRootDir() + File.separator + gameUrl;
            if (isInsideRootDir(url)) {
                setWebView(url);
            }
        }

    }

    /**
     * Canonicalizing resolves ".." segments, so with root /data/app a path of ../x/a.html becomes
     * /data/x/a.html and fails the prefix test. Appending the separator keeps a sibling such as
     * /data/app2 from matching, and any IOException returns false.
     */
    private static boolean isInsideRootDir(String url) {
        String path = Uri.parse(url).getPath();
        String basePath = Uri.parse("file:///" + AppDirs.getRootDir()).getPath();
        if (path == null || basePath == null) {
            return false;
        }
        try {
            String base = new File(basePath.replace('\\', '/')).getCanonicalPath();
            String target = new File(path.replace('\\', '/')).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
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
        webView.setOnKeyListener(new BackKeyListener(this));
    }
}
