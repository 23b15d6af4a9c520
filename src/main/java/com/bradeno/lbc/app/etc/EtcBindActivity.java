/*
 * Adds an ETC card to the user's account for the province passed in as "merchant". The user types
 * a card number, which formatCardNo regroups. A lookup started through openCardQuery returns under
 * queryRequestCode to onActivityResult. onCardInfoResult then either stores the details in
 * cardInfo and reveals them through showCardInfo, or shows an error dialog. Saving calls
 * submitBind, whose server reply comes back through onRequestResult under bindRequestCode and ends
 * in a dialog from onBindResult. submitBind sends nothing until both merchant and a successful
 * lookup are present.
 */
package com.bradeno.lbc.app.etc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.biz.etc.entity.EtcCardInfoEntity;
import com.bradeno.lbc.biz.etc.response.EtcCardInfoResponse;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.entity.EtcMerchantEntity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.view.LabelClearEditText;
import com.bradeno.lbc.http.ResponseParser;
import com.bradeno.view.LJTitleBar;

/**
 * 绑定使用 ETC 的卡
 */
public class EtcBindActivity extends EtcBaseActivity {

    /**
     * queryRequestCode comes back through onActivityResult. bindRequestCode comes back through
     * onRequestResult from the addEtcCardRecord call.
     */
    private final int             queryRequestCode = 0x12;
    private final int             bindRequestCode  = 0x22;
    /**
     * 标题栏
     */
    private       LJTitleBar      titleBar         = null;
    /**
     * 底部保存按钮
     */
    private       Button          saveButton       = null;
    /**
     * 确定按钮
     */
    Button          confirmButton    = null;
    /**
     * 卡号
     */
    String          cardNo           = "";
    /**
     * Passed to addEtcCardRecord with the bind request. It also picks the switch icon in showCardInfo.
     * Defaults to shown.
     */
    boolean         cardNoVisible    = true;
    /**
     * 卡片信息
     */
    private         EtcCardInfoEntity cardInfo         = null;
    /**
     * 当前选择的省
     */
    EtcMerchantEntity merchant         = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_bind);
        saveButton = (Button) findViewById(R.id.submit_button);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        // merchant supplies the province name shown with the card details and the province code
        // and name sent in the bind request.
        merchant = (EtcMerchantEntity) getIntent().getSerializableExtra("merchant");
        setupViews();
    }

    /**
     * 设置View
     */
    private void setupViews() {
        EtcUtils.openEtcInterface(this);
        titleBar.setTitle("添加ETC卡");
        // Card details stay hidden and both buttons stay disabled until later input or a
        // successful lookup enables them.
        findViewById(R.id.card_info_layout).setVisibility(View.GONE);
        saveButton.setEnabled(false);
        confirmButton.setEnabled(false);
        saveButton.setText("保存");
        confirmButton.setOnClickListener(new EtcBindSubmitClick(this));
        ((LabelClearEditText) findViewById(R.id.card_no_input)).getEditText()
                                                    .setInputType(InputType.TYPE_CLASS_NUMBER);
        ((LabelClearEditText) findViewById(R.id.card_no_input)).getEditText()
                                                    .addTextChangedListener(new TextChangeWatcher(
                                                                                    "cardNo",
                                                                                    new EtcBindCardNumberWatcher(
                                                                                                    this)));
        // Runs EtcBindAutoFillTask once, 300 ms later, on the thread that created the Handler (the
        // main thread here), after the views above are wired.
        new Handler().postDelayed(new EtcBindAutoFillTask(this), 300);
    }

    /**
     * 切换键盘显示与隐藏
     */
    void toggleSoftInput(final View editText, final boolean isShow) {
        // Focus is taken first because showSoftInput works on a focused view. Focus is dropped
        // again afterwards, whether the keyboard was shown or hidden.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    /**
     * 重新格式化卡号
     */
    final String formatCardNo(final String originCardNo) {
        // Spaces are removed first, so already grouped text such as "1234 5678" regroups the same
        // way instead of gaining extra spaces. More than 20 digits are cut to 20.
        String cardNo = originCardNo.replaceAll(" ", "");
        if (cardNo.length() > 20) {
            cardNo = cardNo.substring(0, 20);
        }
        StringBuilder builder = new StringBuilder("");
        if (cardNo.length() > 0) {
            // The loop runs length/4+1 times and puts a space before groups 1 to 4. For example
            // "12345678901" (11 digits) runs 3 times and gives "1234 5678 901". At 4, 8, 12 or 16
            // digits the last pass adds a space and an empty group, so "12345678" gives "1234 5678
            // ". At 20 digits the sixth pass adds neither, because i is 5.
            for (int i = 0; i < cardNo.length() / 4 + 1; i++) {
                if (i > 0 && i < 5) {
                    builder.append(" ");
                }
                builder.append(cardNo.substring(i * 4,
                                                cardNo.length() > (i + 1) * 4 ?
                                                                i * 4 + 4 :
                                                                cardNo.length()));
            }
        }
        return builder.toString();
    }

    /**
     * 显示具体的卡片信息
     */
    private void showCardInfo() {
        // The save button is wired here, but it is enabled only when cardInfo is set.
        findViewById(R.id.card_info_layout).setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new EtcBindSuccessClick(this));
        TextView province = (TextView) findViewById(R.id.province_text);
        TextView cardNoText = (TextView) findViewById(R.id.card_no_value_text);
        TextView name = (TextView) findViewById(R.id.owner_name_text);
        TextView bindPlate = (TextView) findViewById(R.id.plate_no_text);
        province.setText(merchant.getProvinceName());
        cardNoText.setText(cardNo);
        name.setText(cardInfo.getUsername());
        bindPlate.setText(cardInfo.getVlp());
        ImageView secret = (ImageView) findViewById(R.id.show_toggle_image);
        // The icon mirrors cardNoVisible. EtcBindPasswordToggleClick receives the same ImageView
        // so it can change the icon.
        secret.setImageDrawable(
                        getResources().getDrawable(cardNoVisible ? R.drawable.ic_switch_on : R.drawable.ic_switch_off));
        secret.setOnClickListener(new EtcBindPasswordToggleClick(this, secret));
        if (cardInfo == null) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        // Each time the page returns to the front, the input is refilled from the cardNo field in
        // grouped form.
        super.onResume();
        ((LabelClearEditText) findViewById(R.id.card_no_input)).getEditText()
                                                    .setText(formatCardNo(cardNo));
    }

    /**
     * 根据传入参数判断是否查询卡信息成功／失败
     */
    private void onCardInfoResult(final boolean success, final String content) {
        Log.i(EtcBindActivity.class.getSimpleName(), "etcCardInfo:" + content);
        // content holds a response body only when success is true. Otherwise it is the message to
        // show.
        if (success) {
            EtcCardInfoResponse response = new EtcCardInfoResponse();
            ResponseParser.parse(response, content);
            // A successful lookup replaces any earlier cardInfo and redraws the details.
            if (response.isSuccess()) {//成功显示卡片信息
                cardInfo = response.getData();
                showCardInfo();
            } else {
                // The dialog text prefers the errmsg carried in the data of the failed response
                // and otherwise uses a fixed fallback. The button is handled by
                // EtcBindEnableClick.
                showDialog("", response.getData() != null && !TextUtils.isEmpty(
                                                response.getData().getErrmsg()) ?
                                               response.getData().getErrmsg() :
                                               "查询ETC卡号失败", "确定",
                           new EtcBindEnableClick(this));
            }
        } else {
            // When success is false, content is the message to show, not a response body.
            showDialog("", content, "确定", new EtcBindReenableClick(this));
        }
    }

    /**
     * 绑卡成功失败结果处理
     */
    private void onBindResult(boolean success, String message) {
        // Success shows fixed text and failure shows the message passed in. Both use
        // EtcBindFinishResultClick for the button.
        showDialog("", success ? "卡片添加成功" : message, "我知道了",
                   new EtcBindFinishResultClick(this));
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Only the initial press is checked, so a drag that starts inside the field does not close
        // the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // isTouchOutsideEdit returns false when nothing or a non-EditText has focus, so view
            // is non-null whenever hideKeyboard is reached.
            if (isTouchOutsideEdit(view, event)) {//点击区域不是EditText，则关闭键盘
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断手势位置是否在EditText外
     */
    private boolean isTouchOutsideEdit(final View v, final MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
               top = location[1],
               bottom = top + v.getHeight(),
               right = left + v.getWidth();
            // The field's window position is compared with the event coordinates using strict
            // inequalities, so a touch exactly on an edge counts as outside. For example, for a
            // field with top 200 and height 100, a touch at y 300 is outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top &&
                     event.getY() < bottom);
        }
        return false;
    }

    /**
     * 收起键盘
     */
    @TargetApi(3)
    public void hideKeyboard(final IBinder token) {
        // Without a window token nothing is hidden.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, 2);
        }
    }

    /**
     * 添加卡片
     */
    final void submitBind() {
        // Returns without showing loading or sending anything when either value is missing.
        if (merchant == null || cardInfo == null) {
            return;
        }
        showLoading("处理中...");
        // Sends the plate (vlp) from the lookup, the typed cardNo, the fixed card-type label, the
        // province code and name from merchant, the owner name and cardNoVisible. The reply
        // arrives in onRequestResult under bindRequestCode.
        LbcApiClient.getInstance()
                    .addEtcCardRecord(this, cardInfo.getVlp(), cardNo, "储值卡",
                                 merchant.getProvinceCode(), merchant.getProvinceName(),
                                 cardInfo.getUsername(), cardNoVisible, responseCallback,
                                 bindRequestCode,
                                 new BaseResponse());
    }

    /**
     * 打开ETC卡号查询
     */
    final void openCardQuery(final String lpn) {
        EtcUtils.openEtcInterfaceWithText(this, lpn, queryRequestCode);
    }

    @Override
    protected void onRequestResult(final boolean success,
                                   final int requestCode,
                                   String message,
                                   final BaseResponse data) {
        super.onRequestResult(success, requestCode, message, data);
        //绑卡
        if (requestCode == bindRequestCode) {
            // This branch reads data's own success flag rather than the success argument, so it
            // needs a non-null data. A failed bind shows the same text twice, first as a toast and
            // then in the dialog, with a fixed fallback when the server message is empty.
            if (!data.isSuccess()) {
                showToast(!TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : "添加ETC卡失败");
            }
            onBindResult(data.isSuccess(),
                         !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : "添加ETC卡失败");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == queryRequestCode) {
            // A result without a "result" extra counts as a failed lookup even when resultCode is
            // OK. A non-OK result with the extra also fails.
            if (data != null && data.hasExtra("result")) {
                if (resultCode == RESULT_OK) {//查询成功
                    onCardInfoResult(true, data.getStringExtra("result"));
                } else {//查询失败
                    onCardInfoResult(false, "查询ETC卡信息失败");
                }
            } else {//查询失败
                onCardInfoResult(false, "查询ETC卡信息失败");
            }
        }
    }
}
