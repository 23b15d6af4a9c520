/*
 * Screen for setting a payment password. The user enters a six-digit password in a
 * PayPswFramLayout and a verification code requested by text or voice, and both go out in one
 * ACTION_SetTradPwd request. Taps reach this fragment's onClick, code-box edits come back through
 * onPair, and password edits through PasswdInputChangeListener; both edit paths gate submit on the
 * shared passwdValid flag and the password. All requests use TFWalletAction with the one
 * SetPasswdResultListener, and countdown ticks arrive through CountdownListener; the constructor
 * builds both.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.component.view.PayPswFramLayout;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

@NBSInstrumented
public class SetPaymentPasswdFragment extends BaseFragment implements View.OnClickListener, WalletCompat.StringCallback{
    private PayPswFramLayout pswLayout;//密码输入布局
    private EditText identifyCodeInput;//验证码
    /**
     * Package-visible so the countdown runnable can disable it and show the remaining seconds.
     */
    TextView getCodeButton;//获取验证码的按钮
    private EditText mobileText;
    /**
     * Hidden while a countdown runs and when a voice code is requested. It reappears only when a
     * countdown ends with no code typed.
     */
    TextView voiceCodeLink;//语音验证链接
    Button submitButton;//提交修改按钮
    /**
     * Latest code text as reported through onPair; null until the first edit.
     */
    String identifyCode;//本地保存成员变量：验证码
    /**
     * Read by PasswdInputChangeListener, so a finished password enables submit only once a code
     * exists.
     */
    boolean passwdValid = false;//本地保存成员变量：验证码是否已输入的标志位
    /**
     * Key given to the compat text watcher and checked in onPair to recognise code-box edits.
     */
    private final String identifyCodeKey = "identidyCode";//验证码对应的textwatcher的key
    private final String identifyCodeBoxKey = "identifyCodeBox";
    private final String submitKey = "submit";
    private String passwdType = "设置支付密码";//要设置的密码的类型，作为API接口调用的type参数

    /**
     * Created once in the constructor and handed to WalletEntity each time a countdown starts or
     * ticks.
     */
    WalletEntity.CountdownCallback countdownListener;

    /**
     * One callback serves all three request types; SetPasswdResultListener tells them apart by
     * action type.
     */
    private TFWalletAction.ResponseCallback actionListener;
    private String mobileHint;

    /**
     * The listeners are built here, so they exist before any view wiring or request.
     */
    public SetPaymentPasswdFragment() {
        countdownListener = new CountdownListener(this);
        actionListener = new SetPasswdResultListener(this);
    }

    /**
     * Set by onCreateView; setTopBar and onViewCreated look up every view through it, so both rely
     * on onCreateView having run first.
     */
    private View contentView;

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstanceState) {
        contentView = inflater.inflate(AppResources.layout.fragment_set_pay_passwd, container, false);
        return contentView;
    }

    @Override protected void setTopBar() {
        TopBarView topBarView = (TopBarView)contentView.findViewById(AppResources.id.top_bar);
        topBarView.setTitleText("设置支付密码");
        // A tap on the left top-bar area triggers the fragment's back handling through
        // BackClickListener8.
        topBarView.getLeftLayout().setOnClickListener(new BackClickListener8(this));
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pswLayout = (PayPswFramLayout)contentView.findViewById(AppResources.id.pay_psw_layout);//密码输入布局
        identifyCodeInput = (EditText) contentView.findViewById(AppResources.id.identify_code_input);
        getCodeButton = (TextView) contentView.findViewById(AppResources.id.get_code_button);
        mobileText = (EditText)contentView.findViewById(AppResources.id.mobile_input);
        voiceCodeLink = (TextView) contentView.findViewById(AppResources.id.voice_code_link);
        submitButton = (Button) contentView.findViewById(AppResources.id.submit_button);

        voiceCodeLink.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Submit starts disabled until a code and a full password are both present.
        submitButton.setEnabled(false);
        // Code-box edits go through the compat layer's watcher and come back to onPair with
        // identifyCodeKey.
        identifyCodeInput.addTextChangedListener(TFWallet.getInstance().getCompat().addTextChangedListener(identifyCodeKey,this));
        //set mobile number
        mobileText.setText(WalletEntity.getInstance().getLoginResult().getMobileNumberSecret());
        // If the mobile number is null, is not 11 characters long, or the account is not flagged
        // as bound, the masked number is cleared. A dialog then appears whose confirm closes the
        // activity.
        if (WalletEntity.getInstance().getLoginResult().getMobileNumber()==null||WalletEntity.getInstance().getLoginResult().getMobileNumber().length()!=11||!WalletEntity.getInstance().isBindMobileNum()){
            mobileText.setText("");
            showconfirmDialog("您尚未绑定手机号，为确保账户安全建议先绑定手机", new CloseClickListener(this));
        }
        submitButton.setText("完成");

        // The voice link stays hidden until a text-code countdown ends.
        voiceCodeLink.setVisibility(View.GONE);

        String appId = TFWallet.getInstance().getSetting().getAppId();
        boolean hasFinger = TFWallet.getInstance().hasFingerprint();
        pswLayout.setPayPswConfig(hasFinger, appId);//为密码布局传递是否需要指纹密码和appId信息
        //密码输入变化回调函数，输入改变时返回是否能完成输入的标志位
        pswLayout.setInputListener(new PasswdInputChangeListener(this));
    }

    final void setSubmitEnabled(boolean enabled) {//设置提交按钮是否可用，更新到UI线程来执行
        runOnUIThread(new SetButtonEnabledRunnable2(this, enabled));
    }

    @Override
    public void onPair(String key, String value) {//验证码输入变化回调函数
        // For code-box edits, non-alphanumeric characters are stripped; for example, "12 3a"
        // becomes "123a". If anything was removed, the field is rewritten and this call returns,
        // leaving the cleaned text to arrive through the watcher.
        if (key==identifyCodeKey){
            String code = WalletUtils.stripNonAlphanumeric(value);//根据输入更新验证码转化后剩余的有效字符
            if (!code.equals(value)){
                identifyCodeInput.setText(code);
                return;
            }
        }
        // Edits under any other key keep the stored code and only re-run the check below.
        if (key.equals(identifyCodeKey)) identifyCode = value;
        if (identifyCode==null||identifyCode.equals("")){//验证码为空则不能提交
            passwdValid = false;
            submitButton.setEnabled(false);
        } else {
            // Setting this flag lets PasswdInputChangeListener enable submit when the password is
            // completed later.
            passwdValid = true;
            if (pswLayout.getPassword()!=null&&pswLayout.getPasswordLength() == 6)//密码已输入6位
            {
                submitButton.setEnabled(true);//只有密码完整和验证码有效才可以提交
            }
        }
    }

    /**
     * Runs FinishTimerTask2 on a new Timer thread, which posts the activity finish back to the UI
     * thread.
     */
    final void scheduleFinish() {
        //3秒后关闭页面
        new Timer().schedule(new FinishTimerTask2(this), 3000);
    }

    @Override
    public void onClick(View v) {
        // Opens a trace session for this tap; it is closed after whichever branch runs.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (v == voiceCodeLink) {//点击获取语音验证码
            showAlertDialog("验证码将以电话方式通知给您\n请注意接听", "取消", null, "确定", new VoiceCodeClickListener(this));//弹出询问框，确认无误后通过回调函数确认执行
        } else if (v == getCodeButton) {//点击获取验证码
            requestIdentifyCode();//调用验证码请求方法
        } else if (v == submitButton) {//点击提交
            if (identifyCode==null||identifyCode.equals("")) {
                showToast("验证码不能为空");//如果验证码无效，只显示 toast
            } else{
                submitPasswd();//否则提交密码
            }
            submitButton.setEnabled(false);//提交后禁用按钮
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Sends the password and the code in one ACTION_SetTradPwd request. Nothing in the reply
     * handler re-enables submit, so after a failed set the button stays disabled until an input
     * changes.
     */
    private void submitPasswd() {
        showProgress("处理中...");
        setSubmitEnabled(false);
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_SetTradPwd);
        Map<String, String> params = new HashMap<>();
        params.put("type", passwdType);
        params.put("identifycode", identifyCode);
        params.put("tradepwd", pswLayout.getPassword());
        params.put("cardnumber", "");
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionListener);//调用网络请求提交密码
    }

    /**
     * Called from the voice-code confirm dialog. The link is hidden at once, so it cannot be
     * tapped again while the request is pending.
     */
    final void requestVoiceCode() {
        voiceCodeLink.setVisibility(View.GONE);
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_VoiceIdentifyCodeGet);
        Map<String, String> params = new HashMap<>();
        params.put("type", passwdType);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionListener);//调用网络请求获取语音验证码
    }

    /**
     * Requests a text code. On success, the reply handler starts the countdown that locks the code
     * button.
     */
    private void requestIdentifyCode() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_IdentifyCodeGet);
        Map<String, String> params = new HashMap<>();
        params.put("type", passwdType);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

}
