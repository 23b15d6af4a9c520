/*
 * Shows a web page in a base web-view screen, taking its url and title from the launching intent.
 * Titles with an invite phrase also send a form request to the invite endpoint, and the response
 * goes to the InviteRequestCallback held in a field. The back button and the more icon get
 * listener objects built from this activity. showInvitePopup opens a small popup under a given
 * view and hands that popup to the click listener of its text item.
 */
package com.bradeno.tradedriver.mytrade.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.util.DensityUtil;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

public class WebViewPureActivitu extends BaseWebViewActivity {
    private Button backButton;
    private TextView titleView;

    ImageView moreButton;
    private final int mode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.contact_broadcast_detail_webview);
        this.initViews();
        this.loadPageFromIntent();

        this.backButton.setOnClickListener(new BackClickListener(this));

        this.moreButton.setOnClickListener(new MoreClickListener(this));
    }

    private void initViews() {
        this.moreButton = (ImageView) this.findView(R.id.iv_focus_more);
        this.backButton = (Button) this.findView(R.id.button_back);
        this.backButton.setText("");
        this.titleView = (TextView) this.findView(R.id.textview_title);
    }

    private void loadPageFromIntent() {
        final String url = this.getIntent().getStringExtra("url");
        final String title = this.getIntent().getStringExtra("title");
        // The title is shown only when non-empty, and an empty url leaves the web view unloaded.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
            // Either phrase anywhere in the title starts the invite request, so it depends on the
            // exact title text the caller passes.
            if (title.contains("邀请好友") || title.contains("邀请有奖")) {
                this.requestInviteInfo();
            }
        }
        if (!TextUtils.isEmpty(url)) {
            setWebView(url);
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

    final void showInvitePopup(View view) {
        final View contentView = LayoutInflater.from(this).inflate(
                R.layout.invate_window, null);
        final TextView textView = (TextView) contentView.findViewById(R.id.tv_setting_remark);
        // The popup is 120 by 45 dp.
        final int width = DensityUtil.dpToPx(this, 120);
        final int height = DensityUtil.dpToPx(this, 45);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);


        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The listener receives the popup instance along with the activity.
        textView.setOnClickListener(new InvitePopupClickListener(this, popupWindow));
        // The x offset puts the popup's right edge 2 dp inside the anchor's right edge: a 40 dp
        // anchor gives -(120 - 40 + 2) = -82 dp, so the right edge lands 38 dp from the anchor's
        // left.
        popupWindow.showAsDropDown(view, -(width - view.getWidth() + DensityUtil.dpToPx(this, 2)), 0);
    }

    /**
     * Sends four form fields (data source, session token, a fixed source code and callback=jsonp)
     * with request mode 1 and requestCallback as receiver.
     */
    private void requestInviteInfo() {
        final BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
        final BasicNameValuePair tokenPair = new BasicNameValuePair("app_stoken", UserSession.getToken());
        final BasicNameValuePair sourcecodePair = new BasicNameValuePair("sourcecode", "0101010101");
        final BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");

        HttpRequestSender.sendRequest(ApiUrls.INVITE_URL, 1,
                this.requestCallback, datasourcePair, tokenPair, sourcecodePair, callbackPair);
    }

    Handler handler = new ResultHandler(this);

    /**
     * Field initializers run before onCreate, so requestCallback is already set when
     * loadPageFromIntent triggers the request.
     */
    RequestCallback requestCallback = new InviteRequestCallback(this);
    private static final int TYPE_FIRST = 2;
    private static final int TYPE_SECOND = 3;

}
