/*
 * Web-view screen launched through WalletMainActivity, with the URL and an optional title carried
 * in its argument bundle. start packs both values into a Bundle. onViewCreated reads them back and
 * posts a LoadUrlRunnable to the inherited handler, which shows the top bar and loads the page.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

public class WebViewFragment2 extends tf56.wallet.ui.base.WebViewFragment {
    /**
     * Bundle keys shared by start and onViewCreated; both must use the same names.
     */
    private static final String urlKey = "url";
    private static final String titleKey = "title";

    /**
     * 启动WebViewFragment2
     *
     * @param activity 启动所用的Activity
     * @param url      资源或远程地址(如：file:///android_asset/web/index.html，http://www.baidu.com/)
     * @param title    标题栏标题。非空时显示标题栏
     */
    public static void start(Activity activity, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(urlKey, url);
        bundle.putString(titleKey, title);
        WalletMainActivity.launch(activity, WebViewFragment2.class, bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, or with an empty URL, nothing is posted and no page is loaded.
        if (getArguments() == null ||
                TextUtils.isEmpty(getArguments().getString(urlKey))) {
            return;
        }
        final String url = getArguments().getString(urlKey);
        final String title = getArguments().getString(titleKey);
        // Posting through handler defers the load until after onViewCreated returns instead of
        // running it inline.
        handler.post(new LoadUrlRunnable(this, title, url));
    }

}
