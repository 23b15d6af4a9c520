/*
 * Hosts a web page named by the "url" and "title" extras, with a title bar whose right button
 * depends on the title text. Invite titles (邀请好友, 邀请有奖) request invite info from InviteApi in
 * initData and again on every onResume, show the invite icon and open an invite menu. Reward and
 * ETC titles get ShareClickListener2, and any other non-empty title gets ShareSimpleClickListener.
 * Pages on the two static hosts are switched from http to https before loading. showPopupWindow
 * shows a small remark popup under an anchor view, and onDestroy dismisses it if it is still
 * showing.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.bradeno.tradedriver.trade.api.InviteApi;
import com.bradeno.view.TitleBar;

import tf56.tradedriver.test.R;

public class WebViewPureActivitu extends BaseWebViewActivity {

    TitleBar titleBar;
    String pageTitle;
    String pageUrl;
    /** What the campaign share sends: the page's title as its title and text, no picture. */
    String shareTitle;
    String description;
    String shareImageUrl;
    /**
     * Holds only the latest popup; each showPopupWindow call replaces it, and onDestroy dismisses
     * only that one.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_pure);
        initTitle();
        initData();
    }

    @Override
    protected void initTitle() {
        titleBar = (TitleBar) findViewById(R.id.webpure_title);
        titleBar.setLeftClickListener(new TitleBarBackListener(this));
    }

    @Override
    protected void initData() {
        pageUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");

        shareTitle = pageTitle;
        description = pageTitle;
        // With an empty title, the title bar gets no text and no right button.
        if (!TextUtils.isEmpty(pageTitle)) {
            titleBar.setTitle(pageTitle);
            if (pageTitle.contains("邀请好友") || pageTitle.contains("邀请有奖")) {//只有 标题为 邀请好友或者 邀请有奖 才有此功能
                loadInviteInfo();
                titleBar.setRightIcon(R.drawable.ic_title_invite);//右侧图标
                titleBar.getRightView().setVisibility(View.VISIBLE);
                titleBar.setRightClickListener(new InviteMenuClickListener(this));
            } else if (pageTitle.contains("签到有奖") || pageTitle.contains("发货有奖") || pageTitle.contains("ETC")) {
                titleBar.setRightIcon(R.drawable.ic_title_more);//右侧图标
                titleBar.getRightView().setVisibility(View.VISIBLE);
                titleBar.setRightClickListener(new ShareClickListener2(this));
            } else {
                titleBar.setRightIcon(R.drawable.ic_title_more);//右侧图标
                titleBar.getRightView().setVisibility(View.VISIBLE);
                titleBar.setRightClickListener(new ShareSimpleClickListener(this));

            }
        }

        if (!TextUtils.isEmpty(pageUrl)) {
            if (!pageUrl.startsWith("https://")) {
                if (pageUrl.startsWith("http://statictest.freight.example") || pageUrl.startsWith("http://static.freight.example")) { //替换 http ,修改为 https
                    pageUrl = pageUrl.replaceFirst("http", "https");
                }
            }

            // With an empty url, setWebView is never called.
            setWebView(pageUrl, R.id.webview);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first open, invite info is requested twice, from initData and from here; every later
        // resume requests it again.
        if (!TextUtils.isEmpty(pageTitle) && (pageTitle.contains("邀请好友") || pageTitle.contains("邀请有奖"))) {
            loadInviteInfo();
        }
    }

    final void showPopupWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_setting_remark,
                null);

        TextView setRemark = (TextView) contentView
                .findViewById(R.id.tv_setting_remark);
        int popupWidth = DensityUtils.dip2px(this, 120);
        int popupHeight = DensityUtils.dip2px(this, 45);
        popupWindow = new PopupWindow(contentView, popupWidth, popupHeight); //创建一个PopupWindow
        // 设置背景和焦点
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 需要先调用此方法才会有监听事件返回，这样在弹出PopupWindow时重新点击可让PopupWindow消失。
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        // Tapping the remark text hands control to InviteCodeClickListener with this activity.
        setRemark.setOnClickListener(new InviteCodeClickListener(this));
        // The x offset puts the popup's right edge 2dp inside the anchor's right edge. At a scale
        // of 2 with a 96px anchor, popupWidth is 240 and offsetX is 144 + 4 = 148, so the popup
        // spans -148 to 92 from the anchor's left. The -5dp y offset lifts the popup slightly over
        // the anchor's bottom.
        int offsetX = popupWidth - v.getWidth();
        offsetX = offsetX + DensityUtils.dip2px(this, 2);
        int offsetY = -DensityUtils.dip2px(this, 5);
        popupWindow.showAsDropDown(v, -offsetX, offsetY);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a still-open popup from outliving the activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void loadInviteInfo() {
        InviteApi.getInstance().queryInviteInfo(new WebViewLoadCallback(this, this));
    }
}
