/*
 * Shows a payment QR code for an ETC order and waits until payment is confirmed. onCreate reads
 * orderNo, sign and destClassName from the intent, calls queryOrder, and registers a broadcast
 * receiver for the pay action of the current app variant. The order-details reply fills the views,
 * then renders the QR from the passed sign or fetches pay parameters whose data becomes the sign.
 * A matching broadcast calls confirmPaid. Its reply opens RechargingActivity on success, or goes
 * to finishWithResult on failure.
 */
package com.bradeno.lbc.app.etc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BitmapUtil;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.networklib.util.Md5Utils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.api.OrderPayApi;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseCommonResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.http.response.LbcOrderResponse;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.lbc.util.DateUtils;
import com.bradeno.view.LJLeftRightTextView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.zxing.encoding.QrCodeEncoder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class EtcPosPayActivity extends BaseActivity {

    /**
     * These codes tag calls made through the shared handler so onResponse can tell the replies
     * apart. queryOrder uses REQUEST_PAY_STATUS, submitPayRequest uses REQUEST_QUERY_ORDER, and
     * confirmPaid uses REQUEST_CONFIRM_PAY.
     */
    private static final int REQUEST_QUERY_ORDER = 16;
    private static final int REQUEST_CONFIRM_PAY = 17;
    private static final int REQUEST_PAY_STATUS = 18;

    private LJTitleBar titleBar;
    private ImageView qrCodeView;
    private LJLeftRightTextView etcCardNoView;
    private LJLeftRightTextView orderMoneyView, payMoneyView;//订单金额、应付金额
    private LJLeftRightTextView orderNoView, inputDateView;//订单编号、下单时间
    private TextView tipView;
    private EtcPosPayListener payReceiver;
    /**
     * Keeps the bitmap shown in qrCodeView so it can be recycled before a new load replaces it.
     */
    private Bitmap qrBitmap = null;

    private String orderNo;
    /**
     * Set only in showOrderInfo. showQrCode does nothing while this is empty, so no QR can appear
     * before the order-details reply.
     */
    private String payAmount;
    /**
     * When the launching intent supplies a sign, it goes straight into the QR payload and the
     * pay-parameter request is skipped.
     */
    private String sign;
    /**
     * Optional activity class name. When present, finishWithResult launches it with the order
     * number, and goToRecharging leaves the result unset.
     */
    private String destClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_etc_pos_pay);
        bindViews();
        Intent intent = this.getIntent();
        // The receiver is registered only on this path, which is why onDestroy checks payReceiver
        // for null before unregistering.
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            sign = intent.getStringExtra("sign");
            destClassName = intent.getStringExtra("destClassName");
            queryOrder(orderNo);
            payReceiver = new EtcPosPayListener();
            IntentFilter intentFilter = new IntentFilter();
            // Only the action for the current variant is added. If the version matches neither
            // variant, the filter has no actions and the receiver never fires.
            if (AppUtils.getAppVersion().equals(ApiConfig.APP_NAME_AD)){
                intentFilter.addAction(ApiConfig.ACTION_PAY_LISTENER_OWNER);
            }else if (AppUtils.getAppVersion().equals(ApiConfig.APP_NAME_DRIVER)){
                intentFilter.addAction(ApiConfig.ACTION_PAY_LISTENER_DRIVER);
            }
            registerReceiver(payReceiver, intentFilter);
        } else {
            finish();
        }
    }

    private void bindViews() {
        titleBar = (LJTitleBar) findViewById(Resources2.Id.title_bar);
        qrCodeView = (ImageView) findViewById(Resources2.Id.iv_qr_code);
        etcCardNoView = (LJLeftRightTextView) findViewById(Resources2.Id.tv_etc_card_no);
        inputDateView = (LJLeftRightTextView) findViewById(Resources2.Id.tv_input_date);
        orderMoneyView = (LJLeftRightTextView) findViewById(Resources2.Id.tv_order_money);
        orderNoView = (LJLeftRightTextView) findViewById(Resources2.Id.tv_order_no);
        payMoneyView = (LJLeftRightTextView) findViewById(Resources2.Id.tv_pay_money);
        tipView = (TextView) findViewById(Resources2.Id.tv_tip);
        // Both title-bar buttons hand their clicks to listener classes that hold this activity.
        titleBar.setRightText("联系客服");
        titleBar.setRightVisible(true);
        titleBar.setRightClickListener(new EtcPosPayMessageClickListener(this));
        titleBar.setLeftClickListener(new EtcPosPayRefreshClickListener(this));
    }

    /**
     * Builds a JSON payload from amount, merchant code, app id, business type, the given sign and
     * the order id. It encodes the payload as a QR bitmap, caches it to a file named by the MD5 of
     * the payload, and loads the image back from that file into qrCodeView. Because the file name
     * depends on the content, the same order and sign reuse the file already written.
     */
    private void showQrCode(String tradeNo) {
        if (!TextUtils.isEmpty(payAmount)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("amount", payAmount);
                jsonObject.put("merchantcode", "YOUR_MERCHANT_CODE");
                // The app id depends on the variant. When the version matches neither variant, the
                // key is left out of the payload.
                if (AppUtils.getAppVersion().equals(ApiConfig.APP_NAME_AD)) {
                    jsonObject.put("appid", "YOUR_OWNER_APP_ID");
                } else if (AppUtils.getAppVersion().equals(ApiConfig.APP_NAME_DRIVER)) {
                    jsonObject.put("appid", "YOUR_DRIVER_APP_ID");
                }
                jsonObject.put("businesstype", "ETC");
                jsonObject.put("sign", tradeNo);
                jsonObject.put("orderid", orderNo);
            } catch (JSONException e) {
                LogUtil.log(EtcPosPayActivity.class.getSimpleName(), e.getMessage() + "");
            }
            String qrContent = null;
            if (!(jsonObject instanceof JSONObject)){
                qrContent = jsonObject.toString();
            }else{
                qrContent = NBSJSONObjectInstrumentation.toString(jsonObject);
            }
            // Converts 240 dp to pixels. For example, density 3.0 gives 720.
            int qrSize = (int) (getResources().getDisplayMetrics().density * 240);
            // 二维码图片按内容缓存到本地文件
            String filePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? getExternalCacheDir().getPath() : getCacheDir().getPath();
            // The external cache is used only when storage is mounted and the SDK is below KitKat,
            // otherwise the internal cache. The payload's MD5 becomes the file name.
            filePath = filePath + File.separator + Md5Utils.md5(qrContent);
            try {
                Bitmap qrCodeBytes = QrCodeEncoder.encode(qrContent, qrSize);
                // The bitmap is written only if no file exists yet for this content, so a repeated
                // call keeps the first file written.
                if (qrCodeBytes != null && !FileUtil.exists(filePath)) {
                    BitmapUtil.save(filePath, qrCodeBytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The previous bitmap is recycled before the new load, so repeated calls free the
            // earlier image. What is displayed always comes from the cached file, not from the
            // freshly encoded bitmap.
            try {
                if (qrBitmap != null) {
                    qrBitmap.recycle();
                }
                qrBitmap = BitmapUtil.load(filePath, qrSize);
                qrCodeView.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets payAmount, which showQrCode needs, so it must run before showQrCode in onResponse. The
     * displayed order number drops the first "LbcOrder-" prefix. For example, "LbcOrder-123" shows
     * as "123".
     */
    private void showOrderInfo(LbcOrderEntity orderDetails) {
        if (orderDetails != null) {
            payAmount = orderDetails.getPaymoney();
            payMoneyView.setRightText(orderDetails.getPaymoney());
            String orderno = orderDetails.getOrderno();
            String orderNoTemp = orderno != null ? orderno.replaceFirst("LbcOrder-", "") : orderno;
            orderNoView.setRightText(orderNoTemp);
            orderMoneyView.setRightText(orderDetails.getOrdermoney());
            inputDateView.setRightText(orderDetails.getInputdatestr());

            if (orderDetails.getOrderEtc() != null) {
                etcCardNoView.setRightText(orderDetails.getOrderEtc().getEtcCardNo());
            }
        }
        if (orderDetails != null && orderDetails.getInputdate() != null) {
            // 付款截止时间为下单时间之后一天
            String qDate = DateUtils.formatMillis(orderDetails.getInputdate().getTime() + 86400000L, DateUtils.DATETIME_FORMAT);
            String string = "请在" + qDate + "之前付款，\n超时该订单将被取消";
            SpannableString ss = new SpannableString(string);
            // The span covers characters 2 to qDate.length()+2, which is exactly the date after
            // the two-character lead-in. For example, a 19-character date is highlighted from 2 to
            // 21.
            ss.setSpan(new TextAppearanceSpan(this, Resources2.Style.text_highlight), 2, qDate.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setText(ss);
        }
    }

    /**
     * Requests order details under REQUEST_PAY_STATUS. Its reply drives showOrderInfo and then the
     * QR code.
     */
    private void queryOrder(String orderNo) {
        OrderPayApi.getInstance().getOrderSign(this, orderNo, new LbcOrderResponse(), handler, REQUEST_PAY_STATUS);
    }

    /**
     * Fetches pay parameters under REQUEST_QUERY_ORDER. On success the response data string is
     * passed to showQrCode as the sign. On failure a toast appears and finishWithResult runs.
     */
    private void submitPayRequest() {
        showLoading((CharSequence) "");
        OrderPayApi.getInstance().getOrderPayParams(this,this.orderNo,"",  new BaseCommonResponse(), handler, REQUEST_QUERY_ORDER);
    }

    /**
     * Asks the server about the order's payment under REQUEST_CONFIRM_PAY. The broadcast receiver
     * calls this when a notice arrives for this order.
     */
    final void confirmPaid() {
        showLoading((CharSequence) "");
        LbcApiClient.getInstance().queryPospOrder(this, this.orderNo, handler, REQUEST_CONFIRM_PAY, new BaseCommonResponse());
    }

    /**
     * A failed order-details request is ignored and leaves the screen without a QR code. The other
     * two requests end the activity when they fail.
     */
    @Override
    protected void onResponse(boolean success, int requestFrom, String msg, BaseResponse response) {
        super.onResponse(success, requestFrom, msg, response);
        if (requestFrom == REQUEST_QUERY_ORDER) {
            if (success) {
                showQrCode(((BaseCommonResponse) response).getData());
            } else {
                this.showToast(msg);
                this.finishWithResult();
            }
        } else if (requestFrom == REQUEST_CONFIRM_PAY) {
            if (success) {
                this.goToRecharging();
            } else {
                this.finishWithResult();
            }
        } else if (requestFrom == REQUEST_PAY_STATUS && success) {
            this.showOrderInfo(((LbcOrderResponse) response).getData());
            // A sign passed in by the caller makes the pay-parameter request unnecessary.
            if (sign != null){
                showQrCode(sign);
            }else{
                this.submitPayRequest();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so leaving requires an answer in the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void showExitDialog() {
        // The success and no-payment buttons hand control to listener classes that hold this
        // activity.
        showConfirmDialog("", "请根据实际情况确认您是否已成功付款", "成功付款", new EtcPosPayActionClickListener(this), "没有付款", new EtcPosPaySubmitClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // payReceiver stays null when the intent was missing, because registration was skipped.
        if (this.payReceiver != null) {
            this.unregisterReceiver(this.payReceiver);
        }
    }

    /**
     * When destClassName is set, that activity opens with the order number and canShowStoreBtn set
     * to true before this one finishes. Otherwise this activity just finishes.
     */
    final void finishWithResult() {
        if (this.destClassName != null) {
            Intent intent = new Intent();
            intent.setClassName(this, this.destClassName);
            intent.putExtra("orderNo", this.orderNo);
            intent.putExtra("canShowStoreBtn", true);
            this.startActivity(intent);
        }

        this.finish();
    }

    /**
     * Opens RechargingActivity for the order. RESULT_OK is set only when no destination class was
     * given, so only a caller without a destination receives success.
     */
    private void goToRecharging() {
        Intent intent = new Intent();
        intent.setClassName(this, RechargingActivity.class.getName());
        intent.putExtra("orderNo", this.orderNo);
        this.startActivity(intent);
        if (this.destClassName == null) {
            this.setResult(RESULT_OK);
        }

        this.finish();
    }

    /**
     * Accepts either variant's pay action, but only for the order number this screen holds, and
     * ignores all others. As an inner class it can call confirmPaid on the enclosing activity.
     */
    public class EtcPosPayListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && (ApiConfig.ACTION_PAY_LISTENER_DRIVER.equals(intent.getAction())||ApiConfig.ACTION_PAY_LISTENER_OWNER.equals(intent.getAction()))) {
                String orderNo = intent.getStringExtra("orderNo");
                if (EtcPosPayActivity.this.orderNo != null && EtcPosPayActivity.this.orderNo.equals(orderNo)) {
                    EtcPosPayActivity.this.confirmPaid();
                }
            }
        }
    }
}
