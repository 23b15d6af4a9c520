/*
 * Shows a call-request screen and posts a free-call request to the server as soon as it is
 * created. onCreate reads the callee number, the target party and operator ids and the name from
 * the intent. It then builds the views with initViews and calls requestCall, whose response goes
 * to CallResponseCallback. The cancel, retry and back buttons each get their own listener class,
 * and several views and flags are package-visible rather than private. The base class's initView,
 * initData and initListener hooks are left empty.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.http.HttpClient;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;

import java.util.HashMap;
import java.util.Map;

import tf56.tradedriver.test.R;

/**
 * 通话请求页面
 */
public class CallActivity extends BaseActivity {

    private static final String TAG = "CallActivity";

    private static final int REQUEST_TYPE_CALL = 4;

    private static final int STATUS_FAILED = 8;

    TextView responseTipView;
    LinearLayout cancelLayout, failedLayout, requestLayout;
    private TextView cancelButton, retryButton, userNameView;
    private ImageView backButton, failedImage;

    private String callee = "";
    private String topPartyId = "";
    private String topOperatorId = "";
    private String realName = "";

    String tipText = "";
    private boolean isRetrying = false;

    boolean isConnected = false;

    private boolean canCancel = true;
    private boolean canRetry = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callee = getIntent().getStringExtra("callee");
        topPartyId = getIntent().getStringExtra("topartyid");
        topOperatorId = getIntent().getStringExtra("tooperatorid");
        // The extras must be read before initViews, because it displays realName or callee.
        realName = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_call);
        // Used in place of the empty initView hook; it also attaches the cancel, retry and back
        // listeners.
        initViews();
        requestCall();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void initViews() {
        responseTipView = (TextView) findViewById(R.id.call_response_tip);
        cancelLayout = (LinearLayout) findViewById(R.id.layout_call_cancel);
        cancelButton = (TextView) findViewById(R.id.btn_cancel_call);
        cancelButton.setOnClickListener(new CloseClickListener(this));
        retryButton = (TextView) findViewById(R.id.btn_retry_call);
        retryButton.setOnClickListener(new ConnectClickListener(this));

        failedImage = (ImageView) findViewById(R.id.call_failed_img);
        failedImage.setImageResource(R.drawable.ic_search);

        failedLayout = (LinearLayout) findViewById(R.id.call_failed_layout);
        requestLayout = (LinearLayout) findViewById(R.id.layout_call_request);
        userNameView = (TextView) findViewById(R.id.icon_user_name);

        // Falls back to the callee number only when the name extra is absent, so an empty name is
        // shown as it is.
        String name = realName != null ? realName : callee;
        userNameView.setText(name);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new CallFinishListener(this));
    }

    final void requestCall() {
        Map<String, String> params = new HashMap<>();

        params.put("app_stoken", PartyPrefs.getToken());
        // The caller is the stored mobile number, while the callee and target ids come from the
        // intent.
        params.put("caller", PartyPrefs.getMobileNumber());
        params.put("callee", callee);
        params.put("topartyid", topPartyId);
        params.put("tooperatorid", topOperatorId);
        params.put("torealname", realName);
        params.put("datasource", AppConstants.APP_NAME_DRIVER);

        HttpClient httpClient = HttpClient.getInstance();
        // Posted with request code 4, and the response is delivered to a CallResponseCallback that
        // holds this activity.
        httpClient.postAsync(ApiUrls.startFreeCall, REQUEST_TYPE_CALL,
                null, null, params, String.class,
                new CallResponseCallback(this), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
