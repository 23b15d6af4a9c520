/*
 * Click handler for the login button. It records a page event, stops if clicks are blocked, tags
 * crash reports for one product, and then starts password or SMS login according to the activity's
 * isPasswordLogin flag.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.config.AppConfig;

/**
 * 登录按钮 - 点击回调
 */
@NBSInstrumented
class LoginActionClickListener implements View.OnClickListener {

  final PartyLoginActivity target;

  LoginActionClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
// Logged before the block check, so the page event fires even for taps that are then ignored.
target.startPageEvent("login_page_main");
    if (target.isClickBlocked()) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    // Only the TRADEDRIVER product sets a crash-report scene tag and attaches the device id as
    // user data; every other product goes straight to login.
    switch (AppConfig.currentProduct) {
      case TRADEDRIVER:
        CrashReport.setUserSceneTag(target, 31059);
        CrashReport.putUserData(target, "imei", AppUtil.getDeviceId(target));
        break;
      default:
        break;
    }
    if (target.isPasswordLogin) {
      target.loginWithPassword();
    } else {
      target.loginWithSms();
    }
        NBSEventTraceEngine.onClickEventExit();
    }
}
