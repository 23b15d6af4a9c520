/*
 * Shows rotating payment QR codes. A 60-second RefreshCountDownTimer calls refreshQrCode, which
 * asks the server for QR_COUNT codes when the network is up, and otherwise shows the next cached
 * code. The codes are kept in WalletEntity, and showNextQrCode consumes them from the front,
 * displaying and broadcasting each one. The images arrive as file paths in a local broadcast
 * handled by PayResultReceiver, which can also open the password screen. That screen's result
 * leads through onActivityResult to a prepay request. QrActionResultListener handles the replies
 * to both requests.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.config.HelpUrls;
import tf56.wallet.dialog.AlarmManagerUtil;
import tf56.wallet.entity.PayResultInfo;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

@NBSInstrumented
public class QrCodeFragment
    extends BaseFragment
    implements View.OnClickListener {

    private View contentView;

    /**
     * Request code for the trade-password screen; PayResultReceiver passes the same literal
     * 0x1111, and onActivityResult matches on it.
     */
    private static final int REQUEST_PAY_PASSWORD = 0x1111;

    ImageView qrImageView;
    ImageView secondQrImageView;
    private ImageView refreshImageView;
    private TextView codeText;
    private Context context;
    Bitmap qrBitmap;
    Bitmap secondQrBitmap;
    /**
     * Set by showNextQrCode; QrImageHandler decodes images from these paths on messages 1 and 2.
     */
    String qrFilePath;
    String secondQrFilePath;
    private String qrFileName = "code1";
    private String secondQrFileName = "code2";
    BroadcastReceiver resultReceiver;
    PayResultInfo payResultInfo;
    private String currentCode = "default";
    /**
     * Length of one display period; when it runs out, the timer triggers refreshQrCode, and its
     * 1000 ms ticks do nothing.
     */
    private long countdownMillis = 60 * 1000L;

    /**
     * One hour in milliseconds, passed to AlarmManagerUtil.scheduleAlarm when codes load; it is
     * public and non-final, so a new value applies to later loads.
     */
    public static long validDuration = 60 * 60 * 1000L;

    /**
     * Number of codes asked for in each server call, sent as the count parameter.
     */
    public static final int QR_COUNT = 15;

    /**
     * Created during field initialisation, so it exists before onViewCreated starts it;
     * countdownMillis is declared above it and already holds 60000 here.
     */
    CountDownTimer countDownTimer = new RefreshCountDownTimer(this,
                                                              countdownMillis,
                                                              1000);

    Handler imageHandler = new QrImageHandler(this);
    List<String> qrStrings;
    private static TFWallet.WalletCallback callback;
    private TFWalletAction.ResponseCallback actionListener = new QrActionResultListener(this);

    /**
     * Restarts the countdown first, so a manual refresh resets the full period. When online, it
     * requests QR_COUNT fresh codes. When offline, it shows the next cached code, or with none
     * left it shows a toast and stops the timer, so no automatic refresh follows until the user
     * taps refresh.
     */
    final void refreshQrCode() {
        countDownTimer.cancel();
        countDownTimer.start();

        boolean isNetOpen = DeviceUtils.isNetworkAvailable(getActivity());
        if (isNetOpen) {
            requestMakeQrCode(String.valueOf(QR_COUNT));
        } else {
            // 无网络时使用本地缓存的码
            if (qrStrings.size() <= 0) {
                showToast(getString(AppResources.StringResources.no_available_qr_code));
                countDownTimer.cancel();
            } else {
                showNextQrCode();
            }
        }
    }

    private static void setCallback(final TFWallet.WalletCallback callback) {
        QrCodeFragment.callback = callback;
    }

    /**
     * context must be an Activity, since it is cast for both the launch and the transition
     * override; the callback is stored statically after the launch.
     */
    public static void start(Context context, TFWallet.WalletCallback callback) {
        WalletMainActivity.launch((Activity) context, QrCodeFragment.class, null);
        ((Activity) context).overridePendingTransition(0, 0);
        setCallback(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater. inflate(AppResources.LayoutResources.wallet_fragment_qr_code, container, false);
        bindViews();
        bindClickListeners();
        return contentView;
    }

    /**
     * Schedules an alarm validDuration ahead and takes the cached list from WalletEntity before
     * refreshing, so qrStrings is set before refreshQrCode can read it offline.
     */
    private void loadQrCodes() {

        AlarmManagerUtil.scheduleAlarm(getActivity(), 0, validDuration);
        qrStrings = WalletEntity.getInstance().getQrString();
        refreshQrCode();
    }

    private void bindViews() {
        qrImageView = (ImageView) contentView.findViewById(AppResources.IdResources.iv_qr_code);
        secondQrImageView = (ImageView) contentView.findViewById(AppResources.IdResources.iv_second_qr_code);
        codeText = (TextView) contentView.findViewById(AppResources.IdResources.tv_code);
        refreshImageView = (ImageView) contentView.findViewById(AppResources.IdResources.iv_refresh);
    }

    private void bindClickListeners() {
        contentView.findViewById(AppResources.IdResources.btn_back).setOnClickListener(this);
        contentView.findViewById(AppResources.IdResources.btn_close).setOnClickListener(this);
        contentView.findViewById(AppResources.IdResources.btn_help).setOnClickListener(this);
        secondQrImageView.setOnClickListener(this);
        refreshImageView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(final View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        loadQrCodes();
        registerReceiver3();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int viewId = v.getId();
        if ((viewId == AppResources.IdResources.btn_back)
            || (viewId == AppResources.IdResources.btn_close)) {
            onBackPressed();
        } else if (viewId == AppResources.IdResources.iv_refresh) {
                refreshQrCode();
        } else if (viewId == AppResources.IdResources.btn_help) {
            start2(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opens the usage-help page in WebViewFragment2, using the test URL when the wallet runs in
     * debug mode.
     */
    private void start2(View v) {
        if(!TFWallet.getInstance().isDebug()){
            WebViewFragment2.start(getActivity(), HelpUrls.usingHelpUrl, "使用帮助");
        }else {
            WebViewFragment2.start(getActivity(), HelpUrls.usingHelpTestUrl, "使用帮助");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the password screen's 0x9001 result that carries a "value" extra. The
        // prepay request pairs that password with the business number saved from the last
        // broadcast.
        if ((requestCode == REQUEST_PAY_PASSWORD) && (resultCode == 0x9001) && (data
                .hasExtra("value"))) {
            String payPassword = data.getStringExtra("value");
            requestPrepay(payResultInfo.getBusinessnumber(), payPassword);
        }
    }

    /**
     * The filter lists the three actions that PayResultReceiver handles. Registration is skipped
     * when the activity is gone or finishing, but resultReceiver is still created for onDestroy to
     * unregister.
     */
    private void registerReceiver3() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.etransfar.ACTION_CONSUME_SUCCESS");
        intentFilter.addAction("com.etransfar.ACTION_OPEN_PAYPASSWORD");
        intentFilter.addAction("com.etransfar.ACTION_QR_BITMAP");
        resultReceiver = new PayResultReceiver(this);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LocalBroadcastManager.getInstance(getActivity())
                             .registerReceiver(resultReceiver,
                                               intentFilter);
    }

    /**
     * Returns null when the file cannot be opened or cannot be decoded; once the stream is opened,
     * finally closes it on every path.
     */
    public static Bitmap decodeBitmapFile(String fileName) {
        Bitmap bitmap = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(fileName);
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from calling refreshQrCode after the fragment is
        // destroyed.
        countDownTimer.cancel();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(resultReceiver);
    }

    /**
     * Recycles the old bitmaps, then broadcasts and shows the first cached code, removes it and
     * writes the shorter list back to WalletEntity. With [A, B, C] it shows A and leaves [B, C];
     * with an empty list it shows nothing.
     */
    final void showNextQrCode() {
        qrFilePath = getStoragePath() + File.separator + qrFileName;
        secondQrFilePath = getStoragePath() + File.separator + secondQrFileName;
        if ((qrBitmap != null) && (!qrBitmap.isRecycled())) {
            qrBitmap.recycle();
            qrBitmap = null;
            System.gc();
        }

        if ((secondQrBitmap != null) && (!secondQrBitmap.isRecycled())) {
            secondQrBitmap.recycle();
            secondQrBitmap = null;
            System.gc();
        }

        if (qrStrings.size() > 0) {
            broadcastQrString(qrStrings.get(0));
            showCode(qrStrings.get(0));
            qrStrings.remove(0);
            WalletEntity.getInstance().setQrString(qrStrings);
        }
    }

    private void broadcastQrString(String qrString) {
        Intent intent = new Intent("com.etransfar.ACTION_QR_STRING");
        Bundle bundle = new Bundle();
        // Sent under the key "QRSTring" with action ACTION_QR_STRING; receivers must use the same
        // spelling.
        bundle.putSerializable("QRSTring", qrString);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    private void showCode(final String code) {
        currentCode = code;
        codeText.setText(code);
    }

    public void setQrBitmap(Bitmap bitmap) {
        // A null bitmap, which decodeBitmapFile returns on failure, leaves the current image in
        // place.
        if (bitmap != null) {
            qrImageView.setImageBitmap(bitmap);
        }
    }

    void setSecondQrBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            secondQrImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Uses the app's external files directory when storage is "mounted" and that directory exists;
     * otherwise it uses the internal files directory.
     */
    private String getStoragePath() {
        if (Environment.getExternalStorageState().equals("mounted")) {
            File cacheDir = getActivity().getExternalFilesDir(null);
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath();
            }
        }
        return getActivity().getFilesDir().getAbsolutePath();
    }

    /**
     * Sends operationcode "pay" with an empty amount; the reply reaches QrActionResultListener,
     * which hides the progress shown here.
     */
    private void requestMakeQrCode(String count){
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        Map<String,String> params=new HashMap<String,String>();
        params.put("operationcode", "pay");
        params.put("count", count);
        params.put("amount", "");
        request.setParams(params);
        request.setType(TFWalletAction.ActionType.ACTION_MakeQRCode);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

    /**
     * Sends the business number and trade password as a prepay action; on the reply, the listener
     * only hides the progress.
     */
    private void requestPrepay(String businessNumber, String password){
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        Map<String,String> params=new HashMap<String,String>();
        params.put("businessnumber", businessNumber);
        params.put("tradepwd",password);
        request.setParams(params);
        request.setType(TFWalletAction.ActionType.ACTION_PreparePay);
        TFWalletAction.getInstance().sendRequest(request,actionListener);
    }
}
