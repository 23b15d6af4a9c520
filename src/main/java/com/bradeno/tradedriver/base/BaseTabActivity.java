package com.bradeno.tradedriver.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;
import com.bradeno.tradedriver.party.ui.MeActivity;
import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import org.apkplug.app.FrameworkFactory;
import org.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

import com.bradeno.tradedriver.common.constant.AppConfig;
import com.bradeno.tradedriver.common.db.FollowDao;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.util.UserSession;

/**
 * Tab screen with four bottom tabs numbered 1 to 4. currentIndex, main_bottom_lay, webView and
 * doMethon are inherited.
 */
public class BaseTabActivity extends BaseWebViewActivity {

    private View linear1, linear2, linear3, linear4;

    private TextView textView1, textView2, textView3, textView4;

    private ImageView imageView1, imageView2, imageView3, imageView4;

    private Animation slideLeftIn;

    private boolean flag = true;

    private TextView badgeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_index);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!(BaseTabActivity.this instanceof FindGoodsActivity) && flag) {
            flag = false;
        }
    }

    /**
     * Call after setContentView(R.layout.tab_index), because all of these ids must be found in
     * that layout.
     */
    protected void initBottomView() {
        linear1 = findViewById(R.id.linear1);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        linear2 = findViewById(R.id.linear2);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        linear3 = findViewById(R.id.linear3);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        linear4 = findViewById(R.id.linear4);
        imageView4 = (ImageView) findViewById(R.id.imageView4);

        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);

        main_bottom_lay = (LinearLayout) findViewById(R.id.main_bottom_lay);
        badgeView = (TextView)findViewById(R.id.contact_index_unread_count);

        linear1.setOnClickListener(new TabClickListener());
        linear2.setOnClickListener(new TabClickListener());
        linear3.setOnClickListener(new TabClickListener());
        linear4.setOnClickListener(new TabClickListener());
    }

    /**
     * Values 1 to 4 select the matching tab and deselect the rest. Any other value still sets
     * currentIndex but leaves the selection states as they were.
     */
    public void setButtomSelectedIndex(int Index) {
        currentIndex = Index;
        if (Index == 1) {
            textView1.setSelected(true);
            imageView1.setSelected(true);
            textView2.setSelected(false);
            imageView2.setSelected(false);
            textView3.setSelected(false);
            imageView3.setSelected(false);
            textView4.setSelected(false);
            imageView4.setSelected(false);

        } else if (Index == 2) {
            textView1.setSelected(false);
            imageView1.setSelected(false);
            textView2.setSelected(true);
            imageView2.setSelected(true);
            textView3.setSelected(false);
            imageView3.setSelected(false);
            textView4.setSelected(false);
            imageView4.setSelected(false);

        } else if (Index == 3) {
            textView1.setSelected(false);
            imageView1.setSelected(false);
            textView2.setSelected(false);
            imageView2.setSelected(false);
            textView3.setSelected(true);
            imageView3.setSelected(true);
            textView4.setSelected(false);
            imageView4.setSelected(false);

        } else if (Index == 4) {
            textView1.setSelected(false);
            imageView1.setSelected(false);
            textView2.setSelected(false);
            imageView2.setSelected(false);
            textView3.setSelected(false);
            imageView3.setSelected(false);
            textView4.setSelected(true);
            imageView4.setSelected(true);
        }
    }

    protected class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Tapping the tab that is already current does nothing. Each switch queues a cached
            // track event and sends an analytics event.
            if (v.getId() == R.id.linear1 && currentIndex != 1) {
                putsendJsonObjDelay(518, new JSONObject());
                MobclickAgent.onEvent(BaseTabActivity.this, "homeTabDeliverGoodsClick");
                Intent intent = new Intent(BaseTabActivity.this, FindGoodsActivity.class);
                // CLEAR_TOP reuses an existing FindGoodsActivity and finishes the activities above
                // it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            } else if (v.getId() == R.id.linear2 && currentIndex != 2) {
                putsendJsonObjDelay(558, new JSONObject());
                MobclickAgent.onEvent(BaseTabActivity.this, "homeTabBradenoCommClick");
                Intent intent = new Intent(BaseTabActivity.this, BradenoCommActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.linear3 && currentIndex != 3) {
                putsendJsonObjDelay(564, new JSONObject());
                MobclickAgent.onEvent(BaseTabActivity.this, "homeTabLifeCircleClick");
                try {
                    boolean isExit = false;
                    // Starts the plugin framework and looks for the bundle by name. If it is found
                    // but not ACTIVE, it is started; a failed start is only logged and the launch
                    // still goes ahead.
                    BundleContext bundleContext = FrameworkFactory.getInstance().start(null, BaseTabActivity.this)
                            .getSystemBundleContext();
                    // The loop does not stop at a match, and getBundles() is called again on every
                    // pass.
                    for (int i = 0; i < bundleContext.getBundles().length; i++) {
                        org.osgi.framework.Bundle bundle = bundleContext.getBundles()[i];
                        if ("生活插件".equals(bundle.getName())) {
                            isExit = true;
                            if (bundle.getState() != org.osgi.framework.Bundle.ACTIVE) {
                                try {
                                    bundle.start();
                                } catch (BundleException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    if (!isExit) {
                        showToast("生活插件正在下载中");
                    } else {
                        Intent intent = new Intent();
                        // The target class is named by string, so it is resolved only at launch.
                        // Any failure here is swallowed and the tap has no visible effect.
                        intent.setClassName(BaseTabActivity.this, "com.bradeno.lbc.ui.LifeCircleActivity");
                        // Passes the test or release package name depending on AppConfig.isTest.
                        intent.putExtra("sourcepackagename", AppConfig.isTest ? "tf56.tradedriver.test" : "com.cyvedex.project.uc");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v.getId() == R.id.linear4 && currentIndex != 4) {
                putsendJsonObjDelay(574, new JSONObject());
                MobclickAgent.onEvent(BaseTabActivity.this, "homeTabMineClick");
                Intent intent = new Intent(BaseTabActivity.this, MeActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Creates the shared FollowDao on first use. Does nothing when there is no user id.
     */
    protected void refreshSum() {
        if (AccountManager.followDao == null) {
            AccountManager.followDao = new FollowDao(this);
        }

        String username = UserSession.getUserId();
        if (!TextUtils.isEmpty(username)) {
            int sum = AccountManager.followDao.countUnread(username);
            if (sum >= 1) {
                // For example, 150 shows "99+", 7 shows "7", and 0 hides the badge.
                if (sum > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setText(sum + "");
                }
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }

            // The page script is called only while the web view is showing a URL containing
            // fg_logistics.html and new trades exist.
            if (webView != null && webView.getUrl() != null
                && webView.getUrl().contains("fg_logistics.html")) {
                int sumNew = AccountManager.followDao.hasNewTrade(username);
                if (sumNew > 0) {
                    doMethon("haseNewTrade()");
                }
            }
        }
    }

}
