/*
 * Shows a phone and code verification panel that implements StepView, sends requests through
 * PartyAuthPresenter2 and receives the presenter's results through the StepView callbacks.
 * applyPhoneState decides whether the phone box is editable or locked to a stored number or
 * replacement text, and records that choice in phoneFromInput. getPhoneNumber and both request
 * methods use that flag to pick the phone. SMS requests go to the presenter's submitAuth, while
 * voice requests first show a confirm dialog; a locked number that fails the mobile check sends
 * the presenter's loadPartyInfo calls instead. showProgress starts the matching 60-second
 * countdown, and the SMS observer follows attach, detach and setSmsObserverEnabled.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.iview.StepView;
import com.bradeno.pratylibrary.listener.VerifyPresenterView;
import com.bradeno.pratylibrary.presenter.PartyAuthPresenter2;
import com.bradeno.pratylibrary.utils.InputValidator;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.utils.SpacingTextWatcher;
import com.bradeno.view.AlertDialogBuilder;

import java.util.HashMap;
import java.util.Map;

public class SmsVerifyView extends LinearLayout implements StepView {

    /**
     * 电话号码及其显示文本
     */
    private String phoneNumber;
    /**
     * When non-empty, this text fills the locked phone box instead of the number. It also counts
     * in applyPhoneState's editable test.
     */
    private String codeHint;
    int codeLength = 4;
    /**
     * 新建是否进行电话号码进行编辑，默认是可以进行编辑的
     */
    private boolean phoneEditable = true;
    private Toast toast;

    private ContentObserver smsObserver;
    /**
     * Set from XML. At runtime, change it through setSmsObserverEnabled so that the observer
     * follows.
     */
    private boolean smsObserverEnabled = true;
    String logTag = "示例公司";
    /**
     * 发送短信后界面控制倒计时的控制器
     */
    private InputValidator voiceCountDown;
    /**
     * Countdown on the send button. Each startSendCountdown call replaces it with a new instance.
     */
    private InputValidator sendCountDown;
    /**
     * 上一次点击的时间
     */
    private long lastClickTime;
    /**
     * 用户是否输入了电话号码,如果输入了,
     * 就要使用这个输入的额电话号码
     */
    boolean phoneFromInput = true;
    /**
     * 电话号码控制输入框信息控件
     */
    ClearEditorText phoneInput;
    /**
     * 验证码输入框
     */
    ClearEditorText codeInput;
    /**
     * 发送验证码的按钮
     */
    Button sendCodeButton;
    private TextView hintView;
    private TextView errorView;
    /**
     * 通过这些语音验证的方式获取语音的验证码
     */
    TextView voiceCodeView;
    Context context;

    /**
     * These watchers are created before the constructor body runs, so they exist when
     * readAttributes reaches applyPhoneState.
     */
    private TextWatcher phoneWatcher = new VerifyInputWatcher(this);
    private TextWatcher codeWatcher = new VerifyCodeTextWatcher(this);
    private TextWatcher spacingWatcher;
    /**
     * Created at the end of the constructor and read by isVerified.
     */
    private Map<String, Boolean> verifiedMap;
    VerifyPresenterView presenterListener;
    /**
     * Built with this view as its StepView, so its results arrive through the override methods
     * below.
     */
    PartyAuthPresenter2 verifyPresenter;

    /**
     * 设置是否需要编辑电话号码控件
     */
    public SmsVerifyView setPhoneEditable(boolean phoneEditable) {
        this.phoneEditable = phoneEditable;
        return this;
    }

    public SmsVerifyView(Context context) {
        this(context, null);
    }

    public void setPresenterListener(VerifyPresenterView presenterListener) {
        this.presenterListener = presenterListener;
    }

    public boolean isVerified(String phoneNum) {
        // containsKey is checked first, so a phone that was never stored returns false instead of
        // unboxing null from get.
        return verifiedMap.containsKey(phoneNum) && verifiedMap.get(phoneNum);
    }

    public SmsVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This shares SmsSendView's layout; here the notice_text id becomes hintView and tip_text
        // becomes errorView.
        LayoutInflater.from(context).inflate(R.layout.sms_verify_view, this, true);
        phoneInput = (ClearEditorText) findViewById(R.id.phone_input);
        codeInput = (ClearEditorText) findViewById(R.id.code_input);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        voiceCodeView = (TextView) findViewById(R.id.voice_code_text);
        hintView = (TextView) findViewById(R.id.notice_text);
        errorView = (TextView) findViewById(R.id.tip_text);
        // This runs after the view lookups because applyPhoneState touches phoneInput, codeInput
        // and sendCodeButton.
        readAttributes(attrs);
        // applyPhoneState has already added the code watcher in both branches. Remove-then-add
        // here still leaves exactly one registration.
        initCodeWatcher();
        verifyPresenter = new PartyAuthPresenter2(context, this);
        verifiedMap = new HashMap<>();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SmsVerifyView, 0, 0);
            phoneNumber = typedArray.getString(R.styleable.SmsVerifyView_phoneNumber);
            codeHint = typedArray.getString(R.styleable.SmsVerifyView_phoneText);
            smsObserverEnabled = typedArray.getBoolean(R.styleable.SmsVerifyView_smsObserverEnabled, true);
            typedArray.recycle();
        }
        // With no XML number the box starts editable. applyPhoneState then overwrites this flag
        // with the branch it actually takes.
        phoneFromInput = TextUtils.isEmpty(phoneNumber);

        setPhone(phoneNumber, codeHint, phoneFromInput);
        observeSms(smsObserverEnabled);
    }

    public TextView getHintView() {
        return hintView;
    }

    public TextView getErrorView() {
        return errorView;
    }

    /**
     * Masking is always requested here. Call applyPhoneState directly to show the number unmasked.
     */
    public void setPhone(String phoneNumber, String codeHint, boolean interactive) {
        applyPhoneState(phoneNumber, codeHint, interactive, true);
    }

    public void applyPhoneState(String phoneNumber, String codeHint, boolean interactive, boolean maskPhone) {
        // && binds tighter than ||, so editable means "neither value passes isPhoneLength", or
        // interactive is true. For example, interactive false with a number that passes
        // isPhoneLength locks the box, and interactive true always leaves it editable.
        boolean editable = !PlateValidator.isPhoneLength(phoneNumber) && !PlateValidator.isPhoneLength(codeHint) || interactive;
        if (editable) {
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            phoneInput.setEnabled(true);
            phoneInput.setTextColor(getResources().getColor(R.color.phone_text_editable));
            // The box is filled, and the enabled button background is used, only for a number that
            // passes isPhoneLength. Otherwise the box text is left as it is and the disabled
            // background is set.
            if (PlateValidator.isPhoneLength(phoneNumber)) {
                sendCodeButton.setBackgroundResource(R.drawable.send_code_button_enabled);
                phoneInput.setText(phoneNumber);
            } else {
                sendCodeButton.setBackgroundResource(R.drawable.send_code_button_disabled);
            }
            phoneInput.removeTextChangedListener(phoneWatcher);
            phoneInput.addTextChangedListener(phoneWatcher);
            codeInput.removeTextChangedListener(codeWatcher);
            codeInput.addTextChangedListener(codeWatcher);
            if (spacingWatcher == null) {
                spacingWatcher = new SpacingTextWatcher(phoneInput);
            }
            phoneInput.removeTextChangedListener(spacingWatcher);
            phoneInput.addTextChangedListener(spacingWatcher);
        } else {
            phoneInput.setEnabled(false);
            // The displayed text is codeHint when non-empty; otherwise it is the masked or raw
            // number, depending on maskPhone.
            String hint = TextUtils.isEmpty(codeHint)?
                    maskPhone ? PlateValidator.maskPhoneNumber(phoneNumber) : phoneNumber : codeHint;
            // The spacing watcher is removed before setText so that it does not react to the
            // locked text.
            phoneInput.removeTextChangedListener(spacingWatcher);
            phoneInput.setText(hint);
            phoneInput.setFocusable(false);
            phoneInput.setOnFocusChangeListener(null);
            phoneInput.setClearIconVisible(false);
            phoneInput.setTextColor(getResources().getColor(R.color.phone_text_fixed));
            phoneInput.removeTextChangedListener(phoneWatcher);
            // The code watcher stays registered in both states because the code is always typed by
            // the user.
            codeInput.removeTextChangedListener(codeWatcher);
            codeInput.addTextChangedListener(codeWatcher);
        }
        this.phoneNumber = phoneNumber;
        this.codeHint = codeHint;
        // phoneFromInput follows which branch ran. getPhoneNumber therefore reads the input box
        // whenever it is editable, and the stored number only when it is locked.
        this.phoneFromInput = editable;
    }

    /**
     * 设置验证码输入的监听事件
     */
    private void initCodeWatcher() {
        // Removing first keeps a single registration, even if the watcher is already attached.
        codeInput.removeTextChangedListener(codeWatcher);
        codeInput.addTextChangedListener(codeWatcher);
    }

    /**
     * 是否监听短信
     */
    private void observeSms(boolean isListen) {
        if (isListen) {
            registerSmsObserver();
        } else {
            if (smsObserver != null) {
                context.getContentResolver().unregisterContentObserver(smsObserver);
                smsObserver = null;
            }
        }
    }

    private void registerSmsObserver() {
        if (smsObserver == null) {
            // The Handler uses the current thread's looper, so onChange is delivered on that
            // thread.
            smsObserver = new SmsVerifyObserver(this, new Handler());
            context.getContentResolver().registerContentObserver(
                    Uri.parse("content://sms"), true, smsObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This re-registers after a detach if observing is still enabled.
        if (smsObserverEnabled) {
            registerSmsObserver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering and nulling lets a later attach register a fresh observer, and the pending
        // toast is cancelled with the view.
        if (smsObserver != null) {
            context.getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 设置是否监听短信
     */
    public void setSmsObserverEnabled(boolean smsObserverEnabled) {
        // The observer is registered or removed at once, whether or not the view is attached.
        this.smsObserverEnabled = smsObserverEnabled;
        observeSms(smsObserverEnabled);
    }

    /**
     * 当前的请求发送短信的时候进行传递的内容信息
     */
    public String getPhoneNumber() {
        String phoneNumberStr;
        // An editable box returns its trimmed text with spaces removed. A locked box returns the
        // stored raw number, not the masked text on screen.
        if (phoneFromInput) {

            String phoneNumText = phoneInput.getText().toString().trim();
            Log.d("SmsVerifyView", "**********EditTet--->mPhoneNumText----->" + phoneNumText);
            //获取输入框对应的内容信息
            phoneNumberStr = AppUtil.removeSpaces(phoneNumText);
        } else {
            phoneNumberStr = phoneNumber;
        }
        return phoneNumberStr;
    }

    public String getCodeText() {
        return AppUtil.removeSpaces(codeInput.getText().toString());
    }

    /**
     * 显示提示toast
     *
     * @param content 提示内容
     */
    protected void showToast(String content) {
        // A single toast is reused, so each message replaces the one shown.
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }


    /**
     * The dialog has a confirm button only and cannot be cancelled by back key or outside touch.
     * The caller's listener is wrapped in WrappedClickListener.
     */
    public static void showConfirmDialog(Context context, final View.OnClickListener actualClickListener) {
        //显示是否确定发送的对话框信息
        new AlertDialogBuilder(context)
                .builder()
                .setTitle(context.getResources().getString(R.string.sms_confirm_message))
                .setPositiveButton(context.getResources().getString(R.string.confirm),
                        new WrappedClickListener(actualClickListener))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 开始发送的短信的进行时间
     */
    public void startSendCountdown() {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setBackgroundResource(R.drawable.send_code_button_disabled);
        // The countdown runs for 60 × 1000 = 60000 ms with 1000 ms ticks on the send button.
        // PhoneNumberButtonStyler receives this view.
        sendCountDown = new InputValidator(60 * 1000, 1000, sendCodeButton, R.string.countdown_format, new PhoneNumberButtonStyler(this));
        sendCountDown.start();
    }

    public void startVoiceCountdown() {
        // Only the link's enabled state changes. PhoneNumberEnableListener receives this view.
        voiceCodeView.setEnabled(false);
        voiceCountDown = new InputValidator(60 * 1000, 1000, voiceCodeView, R.string.countdown_format, new PhoneNumberEnableListener(this));
        voiceCountDown.start();
    }

    /**
     * 防止重复点击的防抖动机制
     */
    protected boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isDoubleClick;
        // The window is measured from the last accepted click. A click 300 ms after it is rejected
        // without moving lastClickTime, while a click 600 ms after it is accepted and stored.
        if (0 < (currentTimeMillis - lastClickTime) && (currentTimeMillis - lastClickTime) < 500) {
            isDoubleClick = true;
        } else {
            isDoubleClick = false;
            lastClickTime = currentTimeMillis;
        }
        return isDoubleClick;
    }

    /**
     * 获取电话输入控件
     */
    public ClearEditorText getPhoneInput() {
        return phoneInput;
    }

    /**
     * 获取验证码输入控件
     */
    public ClearEditorText getCodeInput() {
        return codeInput;
    }

    /**
     * 设置发送按钮和语音验证码的点击事件
     */
    public void setSendListeners(final String phoneNumber){
        // The constructor sets no click listeners, so the host must call this before the button or
        // link respond. Both listeners get this view and the given string.
        sendCodeButton.setOnClickListener(new RoleTypeClickListener(this, phoneNumber));
        voiceCodeView.setOnClickListener(new RoleTypeCodeClickListener(this, phoneNumber));
    }

    /**
     * 获取语音验证码控件
     */
    public TextView getVoiceCodeView() {
        return voiceCodeView;
    }

    /**
     * 获取发送短信的按钮
     */
    public Button getSendCodeButton() {
        return sendCodeButton;
    }


    /**
     * 请求发送短信服务
     */
    public void requestSmsCode(String roleType) {
        // For an editable box, a number that fails the mobile check only shows a toast and sends
        // nothing. For a locked box, a valid number is submitted and an invalid one takes the
        // invalidPhone path.
        if (phoneFromInput) {
            final String phone = getPhoneNumber();
            if (AppUtil.isMobileNumber(phone)) {
                sendSmsCode(phone, roleType, false);
            } else {
                showToast(context.getString(R.string.invalid_phone));
            }
        } else {
            if (AppUtil.isMobileNumber(phoneNumber)) {
                sendSmsCode(phoneNumber, roleType, false);
            } else {
                sendSmsCode(phoneNumber, roleType, true);
            }
        }
    }

    /**
     * 根据手机号是否有效选择请求方式
     */
    public void sendSmsCode(String phone, String roleType, boolean invalidPhone) {
        // The invalidPhone path passes only the role type to loadPartyInfo, and the phone argument
        // is not used.
        if (invalidPhone) {
            verifyPresenter.loadPartyInfo(roleType);
        } else {
            verifyPresenter.submitAuth(phone, roleType);
        }
    }

    public void requestVoiceCode(String roleType) {
        // This follows the same phone selection as requestSmsCode, but routes the request to
        // sendVoiceCode.
        if (phoneFromInput) {
            final String phone = getPhoneNumber();
            if (AppUtil.isMobileNumber(phone)) {
                sendVoiceCode(phone, roleType, false);
            } else {
                showToast(context.getString(R.string.invalid_phone));
            }
        } else {
            if (AppUtil.isMobileNumber(phoneNumber)) {
                sendVoiceCode(phoneNumber, roleType, false);
            } else {
                sendVoiceCode(phoneNumber, roleType, true);
            }
        }
    }

    /**
     * A valid phone goes through showStepPair's confirm dialog before anything is sent. An invalid
     * one calls loadPartyInfoAndSave with the role type.
     */
    public void sendVoiceCode(String phone, String roleType, boolean invalidPhone) {
        if (invalidPhone) {
            verifyPresenter.loadPartyInfoAndSave(roleType);
        } else {
            showStepPair(phone, roleType);
        }
    }

    /**
     * 设置手机号输入框的焦点监听
     */
    public void setFocusListener(final String roleType){
        // A later applyPhoneState that locks the box sets the focus listener back to null.
        phoneInput.setOnFocusChangeListener(new PhoneNumberFocusListener(this));
    }

    @Override
    public void showStepMessage(String message) {
    }

    @Override
    public void showStepError(int errorCode, int httpCode, final String errorMessage) {
        // The fixed request_failed text is shown whatever codes and message arrive.
        showToast(getResources().getString(R.string.request_failed));
    }

    @Override
    public void showStepPair(final String phone, String source) {
        // VerifyClickListener holds this view, the phone and the source, and runs only when the
        // user confirms.
        showConfirmDialog(context, new VerifyClickListener(this, phone, source));
    }

    @Override
    public void showStepDetailError(int verifyStatus, String message, String errorMessage) {
        showToast(message);
    }

    @Override
    public void showSubmitMessage(String message) {
    }

    @Override
    public void showSubmitError(int verifyStatus, String message, String errorMessage) {
        showToast(message);
    }

    @Override
    public void showProgress(int progressType) {
        // Value 3 starts the voice-link countdown, and value 4 starts the send-button countdown
        // and shows the sent toast. Any other value does nothing.
        if (progressType == 3) {
            startVoiceCountdown();
        } else if (progressType == 4) {
            startSendCountdown();
            showToast(getResources().getString(R.string.sms_code_sent));
        }
    }

    @Override
    public void hideProgress(int partyType) {

    }

    @Override
    public void showCancelMessage(String authResult) {
        // The result replaces the stored number without changing the box text. It is used only
        // while phoneFromInput is false.
        phoneNumber = authResult;
    }


}
