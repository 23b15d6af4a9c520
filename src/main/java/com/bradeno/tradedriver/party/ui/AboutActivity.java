/*
 * Shows the About screen: the app version row and three info rows. Tapping the version row starts
 * an update check, and each of the other rows opens a web page. onCreate calls initView,
 * initTitle, initData and initListener in that order. The later steps use views found in initView,
 * and onClick relies on the UpdateChecker made in initData.
 */
package com.bradeno.tradedriver.party.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.api.ApiConfig;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.update.UpdateChecker;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

/**
 * 关于页面
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener {


    private LJTitleBar titleBar;//标题栏
    private LJTableView appVersionView;//应用版本号
    private LJTableView authDescView;//认证说明
    private LJTableView safePayDescView;//安全支付说明
    private LJTableView serverDescView;//服务说明

    private UpdateChecker updateChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so findViewById can find the rows.
        setContentView(R.g.a);

        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.mAboutTitleBar);
        appVersionView = (LJTableView) findViewById(R.id.mAppVersionView);
        authDescView = (LJTableView) findViewById(R.id.mAuthDescView);
        safePayDescView = (LJTableView) findViewById(R.id.mSafePayDescView);
        serverDescView = (LJTableView) findViewById(R.id.mLJServerDescView);
    }

    @Override
    protected void initTitle() {
        titleBar.setTitleText("关于星驰");
        titleBar.setLeftClickListener(new BackClickListener(this));
    }

    @Override
    protected void initData() {
        // The row reads "当前版本" followed by the version string from AppUtil.getApkVerion.
        String version = AppUtil.getApkVerion(this);
        appVersionView.setRightText("当前版本" + version);
        // Created once here and reused for every tap on the version row.
        updateChecker = new UpdateChecker();
    }

    @Override
    protected void initListener() {
        appVersionView.setOnClickListener(this);
        authDescView.setOnClickListener(this);
        safePayDescView.setOnClickListener(this);
        serverDescView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When AppUtil.clickFilter returns true the tap is dropped before any row is handled.
        if (AppUtil.clickFilter()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.mAppVersionView://应用版本号
                // Without a network a toast is shown and no update check starts.
                if (!DeviceUtils.isNetworkAvailable(this)) {
                    showToast(R.i.bo);
                    return;
                }
                updateChecker.checkUpdate(this, true);
                break;
            case R.id.mAuthDescView://认证说明
                // The auth and safe-pay pages go through openUrl to DispatchActivity, while the
                // service agreement opens OnlineHtmlActivity with a fixed title.
                openUrl(ApiConfig.H5_BASE_URL + "h5/view/my_authenticationLogo.html");
                break;
            case R.id.mSafePayDescView://安全支付说明
                openUrl(ApiConfig.H5_BASE_URL + "h5/view/driver_aboutRelaxPay.html");
                break;
            case R.id.mLJServerDescView://服务协议
                intent = new Intent(this, OnlineHtmlActivity.class);
                // Path and query are appended to ApiConfig.H5_BASE_URL, so the host follows that
                // base.
                intent.putExtra("url", ApiConfig.H5_BASE_URL + "h5/view/p_userprotocol.html?type=1");
                intent.putExtra("title", "星驰服务协议");
                startActivity(intent);
                break;
        }

    }

    /**
     * A null url is ignored; otherwise DispatchActivity receives it under the "url" extra.
     */
    public void openUrl(String url) {
        if (url != null) {
            Intent intent = new Intent(this, DispatchActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }
}
