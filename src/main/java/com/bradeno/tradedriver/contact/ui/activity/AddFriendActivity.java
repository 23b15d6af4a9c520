/*
 * Shows the add-contact screen with four entries: a search entry, a "my QR code" dialog, a scanner
 * and the phone contacts. onCreate looks up the views, sets the title, loads data and attaches
 * listeners, in that order. Loading data reads the stored party id and builds the QR dialog once,
 * up front, so the QR button only has to show it. Scanning starts CaptureActivity for
 * REQUEST_SCAN, and onActivityResult parses the returned text as JSON, decrypts its partyId and
 * hands it to AddFriendSubmitTask.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.InstallQrDialog;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.view.LJTitleBar;
import com.bradeno.zxing.encoding.QrCodeEncoder;
import tf56.tradedriver.ui.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * 添加好友 - 通讯录
 */
@NBSInstrumented
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the scanner; onActivityResult acts only on this value, and only when the
     * result is RESULT_OK.
     */
    public static final int REQUEST_SCAN = 102;

    private LJTitleBar titleBar;
    private TextView goSearchView;
    private TextView qrCodeView;
    private RelativeLayout goScanLayout;
    private RelativeLayout goContactLayout;
    /**
     * Created lazily in showQrCode and then reused; it stays null until then, which the click
     * handler checks for.
     */
    InstallQrDialog qrCodeDialog;

    /**
     * Set in loadUserData before showQrCode encrypts it into the QR payload.
     */
    private String userId;
    String cachePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        // initView must come first, because initTitle and initListener dereference the views it
        // assigns.
        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar.setTitle("添加关注");
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.lj_add_title);
        titleBar.setBackVisible(false);
        goSearchView = (TextView) findView(R.id.tv_go_search);
        qrCodeView = (TextView) findView(R.id.tv_qrcode);
        goScanLayout = (RelativeLayout) findView(R.id.rl_go_grcode);
        goContactLayout = (RelativeLayout) findView(R.id.rl_go_contact);
    }

    @Override
    protected void initData() {
        loadUserData();
    }

    @Override
    protected void initListener() {
        goSearchView.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
        goScanLayout.setOnClickListener(this);
        goContactLayout.setOnClickListener(this);
    }

    private void loadUserData() {
        userId = PartyPrefs.getPartyId();
        // The key is per user, built by prefixing the party id to a fixed suffix, with an empty
        // string as the default.
        cachePath = SharedPrefs.getString(userId + "_zstx_path", "");
        //生成二维码
        showQrCode();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole switch, so every click passes through
        // both, including ids with no case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            //去搜索
            case R.id.tv_go_search:
                startActivity(new Intent(this, SearchFriendActivity.class));
                onEvent("goToSearchFriend", "搜索好友");
                break;
            //展示我的二维码
            case R.id.tv_qrcode:
                // Guards against a tap arriving before showQrCode has created the dialog.
                if (qrCodeDialog != null) {
                    qrCodeDialog.show();
                }
                break;
            case R.id.rl_go_grcode:
                startActivityForResult(
                        new Intent(this, CaptureActivity.class), REQUEST_SCAN);
                onEvent("openScanCamera", "通讯录扫一扫");
                break;
            case R.id.rl_go_contact:
                startActivity(new Intent(this, ContactActivity.class));
                onEvent("goToContactList", "通讯录手机联系人");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds the "my QR code" dialog. The payload is JSON with the partyId passed through
     * CryptoUtils.encrypt with "tradeDriver". onActivityResult decrypts with the same argument, so
     * the two must stay in step.
     */
    private void showQrCode() {
        if (qrCodeDialog == null) {
            qrCodeDialog = new InstallQrDialog(this);
        }

        float scale = getResources().getDisplayMetrics().density;
        // Converts 155 dp to pixels with truncation: a density of 2.0 gives 310 px, and a density
        // of 1.5 gives 232 (232.5 cut down).
        int size = (int) (155 * scale);

        JSONObject json = new JSONObject();
        // If a put throws, the keys added before it remain, and the QR code is still encoded from
        // that partial object.
        try {
            json.put("partyId", CryptoUtils.encrypt(userId, "tradeDriver"));
            json.put("imei", AppUtil.getDeviceId(this));
            json.put("appType", AppConfig.roleKey);
            json.put("task", "install");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Registered on every call, replacing any earlier listener on the reused dialog.
        qrCodeDialog.setOnShowListener(new AddFriendShowListener(this));
        try {
            // Encodes the JSON text as a bitmap of the computed size; a null bitmap leaves the
            // dialog without a new image.
            Bitmap bitmap = QrCodeEncoder.encode(NBSJSONObjectInstrumentation.toString(json), size);
            if (bitmap != null) {
                qrCodeDialog.setQrBitmap(bitmap);
            }
        } catch (WriterException e) {
            // the dialog stays without a QR code when encoding fails
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN:
                if (resultCode == RESULT_OK) {
                    // The scanner returns its decoded text under the "result" extra, and an empty
                    // or missing value is skipped.
                    String result = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = JsonUtil.parse(result);
                        String partyId = CryptoUtils.decrypt(
                                JsonUtil.getString(json, "partyId"), "tradeDriver");
                        // The decrypted partyId goes to the submit task with an empty third
                        // argument.
                        new AddFriendSubmitTask(this).load(this, partyId, "");
                    }
                }
                break;
            default:
                break;
        }
    }

}
