/*
 * Builds the about screen: onCreate binds a title bar and four table rows, sets the title and back
 * handler, shows the installed version name, and routes clicks on all four rows to one handler.
 * Each click is wrapped in a NBSEventTraceEngine enter/exit pair, and rapid repeat clicks are
 * dropped by AppUtil.isDoubleClick. The version row runs an update check only when a network is
 * available. The other three rows build a page URL on AppConfig.burryPointBaseUrl and hand it to
 * DispatchActivity through the "url" extra.
 */
package com.bradeno.tradedriver.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.update.UpdateChecker;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

/**
 * @description:  关于页面
 */
@NBSInstrumented
public class AboutActivity extends BaseActivity implements View.OnClickListener{

    private LJTitleBar titleBar;
    private LJTableView appVersionView;
    private LJTableView authDescView;
    private LJTableView safePayDescView;
    private LJTableView serverDescView;

    private UpdateChecker updateChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or findViewById has no views to return.
        setContentView(R.layout.activity_about);
        // initView must run first because initTitle, initData and initListener all use the view
        // fields it assigns.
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
        titleBar.setTitleText("关于运达");
        titleBar.setBackClickListener(new AboutCloseListener(this));
    }

    @Override
    protected void initData() {
        String versionName = AppUtil.getVersionName(this);
        appVersionView.setDescText("当前版本"+versionName);
        // Created once per activity, so every click on the version row reuses this checker.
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
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A rapid repeat click returns early, but it still calls onClickEventExit so each enter
        // stays paired with one exit.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()){
            case R.id.mAppVersionView://检查更新
                // With no network, a toast is shown and no update check is started.
                if(!DeviceUtils.isNetworkAvailable(AboutActivity.this)){
                    showToast(getString(R.string.network_exception));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                updateChecker.checkUpdate(AboutActivity.this,true);
                break;
            case R.id.mAuthDescView://会员认证说明
				// Each description row appends its own fixed page path and query string to
				// AppConfig.burryPointBaseUrl and opens the result in a page.
				openUrl(AppConfig.burryPointBaseUrl + "h5/view/my_authenticationLogo.html?vCode=20170316&title=会员认证说明");
                break;
            case R.id.mSafePayDescView://放心付说明
                openUrl(AppConfig.burryPointBaseUrl + "h5/view/driver_aboutRelaxPay.html?vCode=20170316&title=放心付");
                break;
            case R.id.mLJServerDescView://服务协议
                openUrl(AppConfig.burryPointBaseUrl + "h5/view/p_userprotocol.html?type=1&vCode=20170316&title=运达服务协议");
                break;
        }
        // This line is reached for matched and unmatched ids alike, which closes the trace begun
        // at entry.
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 打开网页
     *
     * @param url
     */
    public void openUrl(String url){

        // A null url opens nothing; otherwise DispatchActivity receives the address under the
        // "url" extra.
        if (url != null){
            Intent intent = new Intent(this,DispatchActivity.class);
            intent.putExtra("url",url);
            startActivity(intent);
        }
    }
}
