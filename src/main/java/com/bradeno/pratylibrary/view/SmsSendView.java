/*
 * Shows a phone field, an SMS code field, a send button with a progress badge, a voice-code link,
 * notice and tip lines, and a content observer on the SMS provider. XML attributes or the fluent
 * setters decide whether the user types the phone or it is fixed and optionally masked;
 * updatePhoneInput then switches focus, colour and text watchers to match. Button and link clicks
 * go to listener objects that receive this view, and requestSmsCode shows a confirm dialog before
 * handing the phone to ConfirmPhoneClickListener. After a send, 60-second countdowns disable the
 * button or the link. The observer is registered while enabled and attached, and it is removed on
 * detach or when disabled.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.utils.InputValidator;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.utils.SpacingTextWatcher;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJBadgeProgressView;

public class SmsSendView extends LinearLayout {


    /**
     * Overwritten from XML when attributes exist. At runtime, change it through
     * setSmsObserverEnabled so that the observer is actually registered or removed.
     */
    public boolean smsObserverEnabled = true;
    private static final String LOG_TAG = "示例公司";
    /**
     * The XML default is true. The one-argument constructor passes null attributes, so this field
     * keeps Java's default false, and updatePhoneInput then starts with the phone box locked.
     */
    public boolean phoneEditable;
    /**
     * Read only by setPhoneText, and only when the phone is not editable.
     */
    public boolean maskPhoneNumber;
    /**
     * 手机号不可编辑时使用的手机号码
     */
    public String phoneNumber;
    /**
     * Field initializers run before the constructor body, so this watcher already exists when
     * readAttributes calls updatePhoneInput.
     */
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);
    /**
     * Created lazily in the editable branch of updatePhoneInput. The same instance is reused so
     * that remove-then-add never stacks a second copy.
     */
    private TextWatcher spacingWatcher;
    private ContentObserver smsObserver;
    /**
     * Time in milliseconds of the last click that isDoubleClick accepted.
     */
    private long lastClickTime;
    /**
     * Countdown for the voice-code link. Despite its name, it is started by startVoiceCountdown.
     */
    private InputValidator codeCountDown;
    /**
     * Countdown on the send button, started by startSendCountdown. Each start call replaces the
     * reference with a new instance.
     */
    private InputValidator phoneCountDown;
    private ClearEditorText phoneInput;
    ClearEditorText codeInput;
    Button sendCodeButton;
    TextView voiceCodeView;
    /**
     * 当前显示的文案
     */
    private TextView noticeView;
    private TextView tipView;
    /**
     * A single toast is reused so that a new message replaces the shown one instead of queuing
     * behind it.
     */
    private Toast toast;
    Context context;
    /**
     * 当EditText的焦点进行改变的时候
     */
    private OnFocusChangeListener focusListener = new SmsFocusChangeListener(this);
    /**
     * 添加一个发送码进行进度显示
     */
    private final LJBadgeProgressView progressView;
    /**
     * The value 4 is the value of View.INVISIBLE. The badge therefore keeps its space but stays
     * hidden until showSendingState.
     */
    private static final int VISIBILITY_INVISIBLE = 4;

    /**
     * These four fields are package-private so that the listener classes built with this view can
     * read them; they are set through the fluent setters below.
     */
    SendRequester verifyRequester;
    SendListener sendListener;
    View.OnClickListener sendClickListener;
    View.OnClickListener verifyClickListener;

    public SmsSendView(Context context) {
        this(context, null);
    }

    public SmsSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This inflates the same layout as SmsVerifyView, so both classes look up the same view
        // ids.
        LayoutInflater.from(context).inflate(R.layout.sms_verify_view, this, true);
        phoneInput = (ClearEditorText) findViewById(R.id.phone_input);
        codeInput = (ClearEditorText) findViewById(R.id.code_input);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        voiceCodeView = (TextView) findViewById(R.id.voice_code_text);
        noticeView = (TextView) findViewById(R.id.notice_text);
        tipView = (TextView) findViewById(R.id.tip_text);
        //创建进度条填上并且进行隐藏对应的内容信息
        progressView = new LJBadgeProgressView(context);
        progressView.setMargins(0, 0, 36, 0);
        progressView.setSize(16);
        progressView.attachTo(sendCodeButton);
        progressView.setVisibility(VISIBILITY_INVISIBLE);
        //读取相关的xml属性信息内容
        readAttributes(attrs);
        setClickListeners();
    }

    /**
     * 读取xml的相关哪些属性信息配置信息
     */
    private void readAttributes(AttributeSet attrs) {
        // With null attributes the flags keep their field values, and the observer and input-state
        // calls below still run.
        if (attrs != null) {
            //获取对应的属性界面内容信息
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SmsSendView, 0, 0);
            //相关的解析属性信息内容
            phoneEditable = typedArray.getBoolean(R.styleable.SmsSendView_phoneEditable, true);
            smsObserverEnabled = typedArray.getBoolean(R.styleable.SmsSendView_smsObserverEnabled, true);
            maskPhoneNumber = typedArray.getBoolean(R.styleable.SmsSendView_maskPhone, false);
            typedArray.recycle();
        }
        // With the default true, the observer is already registered here. The later
        // onAttachedToWindow call then finds it non-null and does nothing.
        refreshSmsObserver();
        updatePhoneInput();
    }

    private void refreshSmsObserver() {
        //是否开始短信监听的返回数据信息
        if (smsObserverEnabled) {
            registerSmsObserver();
        } else {
            if (smsObserver != null) {
                context.getContentResolver().unregisterContentObserver(smsObserver);
                smsObserver = null;
            }
        }
    }

    /**
     * 当前的请求发送短信的时候进行传递的内容信息
     */
    public String getPhoneNumber() {
        // When locked, this returns the stored number as set, never the masked display text. When
        // editable, it returns the box text trimmed with spaces removed, so "138 1234 5678"
        // becomes "13812345678".
        String phone;
        if (!phoneEditable) {
            //获取的对象的手机号码
            phone = phoneNumber;
        } else {
            String PhoneNumText = phoneInput.getText().toString().trim();
            LogUtil.log("SmsVerifyView", "PhoneNumText---->" + PhoneNumText);
            //获取输入框对应的内容信息
            phone = AppUtil.removeSpaces(PhoneNumText);
        }
        return phone;
    }

    public String getVerifyCode() {
        // Spaces are stripped so that formatted input compares as bare digits.
        return AppUtil.removeSpaces(codeInput.getText().toString());
    }

    /**
     * 根据手机号是否可编辑，设置输入框状态
     */
    private void updatePhoneInput() {
        // In the locked branch, the box loses focusability and its focus listener. Its own
        // onFocusChange is called with false as if focus had just left. Both watchers are removed
        // so that neither reacts to the text setPhoneText writes next.
        if (!phoneEditable) {
            phoneInput.setFocusable(false);
            phoneInput.setOnFocusChangeListener(null);
            phoneInput.onFocusChange(phoneInput, false);
            phoneInput.setTextColor(getResources().getColor(R.color.phone_text_fixed));
            phoneInput.removeTextChangedListener(phoneWatcher);
            phoneInput.removeTextChangedListener(spacingWatcher);
        } else {
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            phoneInput.setEnabled(true);
            phoneInput.setTextColor(getResources().getColor(R.color.phone_text_editable));
            // Removing before adding keeps exactly one registration across repeated calls. A
            // TextView would otherwise call a watcher added twice on every edit.
            phoneInput.removeTextChangedListener(phoneWatcher);
            phoneInput.addTextChangedListener(phoneWatcher);
            phoneInput.setOnFocusChangeListener(focusListener);
            if (spacingWatcher == null) {
                spacingWatcher = new SpacingTextWatcher(phoneInput);
            }
            phoneInput.removeTextChangedListener(spacingWatcher);
            phoneInput.addTextChangedListener(spacingWatcher);
        }
    }

    private void registerSmsObserver() {
        //获取短信发送内容
        if (smsObserver == null) {
            // The Handler binds to the looper of the thread that registers the observer, so
            // onChange runs on that thread.
            smsObserver = new SmsContentObserver(this, new Handler());
            context.getContentResolver().registerContentObserver(
                    Uri.parse("content://sms"), true, smsObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This re-registers after a detach, but only while observing is enabled.
        if (smsObserverEnabled) {
            registerSmsObserver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The observer is unregistered and nulled so that a later attach can register a fresh one.
        // Cancelling the toast stops it from outliving the view.
        super.onDetachedFromWindow();
        //当时图销毁的时候
        if (smsObserver != null) {
            context.getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        if (toast != null) {
            toast.cancel();
        }
    }

    public void setClickListeners() {

        // Each listener receives this view. Calling this method again replaces both listeners.
        sendCodeButton.setOnClickListener(new SendSmsClickListener(this));
        voiceCodeView.setOnClickListener(new SendVerifyClickListener(this));
    }

    /**
     * Does nothing when no SendListener has been set.
     */
    final void dispatchPhoneChanged(String phone) {
        if (sendListener != null) {
            sendListener.onPhoneChanged(phone);
        }
    }

    /**
     * 通知UI短信验证码已发送
     */
    public void onCodeSent() {
        // The countdown starts before the toast, so the button is disabled by the time the message
        // appears.
        startSendCountdown();
        showToast(getResources().getString(R.string.sms_code_sent));
    }

    final void requestSmsCode(final String phone) {

        // No request is made here. The phone only moves on when the user presses confirm, through
        // ConfirmPhoneClickListener.
        showConfirmDialog(context, new ConfirmPhoneClickListener(this, phone));
    }

    public void beginVoiceCall() {
        startVoiceCountdown();
    }


    /**
     * Only a confirm button is added, and both back-key cancel and outside-touch cancel are turned
     * off. The caller's listener is wrapped in DelegatingClickListener.
     */
    public static void showConfirmDialog(Context context, final View.OnClickListener confirmListener) {
        new AlertDialogBuilder(context)
                .builder()
                .setTitle(context.getResources().getString(R.string.sms_confirm_message))
                .setPositiveButton(context.getResources().getString(R.string.confirm),
                        new DelegatingClickListener(confirmListener))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * An editable box gets the number with spaces inserted by PlateValidator. A locked box gets
     * either the masked or the raw number, depending on maskPhoneNumber.
     */
    private void setPhoneText(String phoneNumber) {
        if (phoneEditable) {
            phoneInput.setText(PlateValidator.insertSpaces(phoneNumber));
        } else {
            phoneInput.setText(maskPhoneNumber ? PlateValidator.maskPhoneNumber(phoneNumber) : phoneNumber);
        }
    }

    /**
     * 显示提示toast
     */
    protected void showToast(String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void startSendCountdown() {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setBackgroundResource(R.drawable.send_code_button_disabled);
        // The countdown runs for 60 × 1000 = 60000 ms with 1000 ms ticks, which is about 60
        // updates shown through countdown_format on the button. PhoneInputValidityCallback
        // receives this view.
        phoneCountDown = new InputValidator(60 * 1000, 1000, sendCodeButton, R.string.countdown_format, new PhoneInputValidityCallback(this));
        phoneCountDown.start();
    }

    public void startVoiceCountdown() {
        // Unlike the send button, only the enabled state changes and the background is left as it
        // is.
        voiceCodeView.setEnabled(false);
        codeCountDown = new InputValidator(60 * 1000, 1000, voiceCodeView, R.string.countdown_format, new VerifyInputValidityCallback(this));
        codeCountDown.start();
    }

    /**
     * For example, if the last accepted click was at 10000 ms, a click at 10300 gives a difference
     * of 300, which is under 500, so it returns true and lastClickTime stays 10000. A click at
     * 10600 gives 600, so it returns false and 10600 is stored. A zero or negative difference also
     * counts as a new click.
     */
    protected boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isDoubleClick;
        if (0 < (currentTimeMillis - lastClickTime) && (currentTimeMillis - lastClickTime) < 500) {
            isDoubleClick = true;
        } else {
            isDoubleClick = false;
            lastClickTime = currentTimeMillis;
        }
        return isDoubleClick;
    }

    /**
     * The change takes effect at once, registering or removing the observer even while the view is
     * detached.
     */
    public SmsSendView setSmsObserverEnabled(boolean smsObserverEnabled) {
        this.smsObserverEnabled = smsObserverEnabled;
        refreshSmsObserver();
        return this;
    }

    /**
     * 设置发送手机
     */
    public SmsSendView setPhoneNumber(boolean phoneEditable, String phoneNumber) {
        // A mobile-number check applies only when locking the phone. The flags are stored and
        // updatePhoneInput runs before setPhoneText, so the watchers are already added or removed
        // when the text is written.
        if (!phoneEditable && !AppUtil.isMobileNumber(phoneNumber)) {
            throw new IllegalArgumentException("不合法的参数设置，设置手机号码不可编辑的时候请设置一个正确格式的手机号码");
        }
        this.phoneEditable = phoneEditable;
        this.phoneNumber = phoneNumber;
        updatePhoneInput();
        setPhoneText(phoneNumber);
        return this;
    }

    /**
     * This only stores the flag. It shows on the next setPhoneText, for example by calling it
     * before setPhoneNumber.
     */
    public SmsSendView setMaskPhoneNumber(boolean maskPhoneNumber) {
        this.maskPhoneNumber = maskPhoneNumber;
        return this;
    }

    /**
     * This uses the current phoneEditable value and does not call updatePhoneInput, so the
     * watchers and focus state stay as they were.
     */
    public SmsSendView setFixedPhoneNumber(String phoneNumber) {
        if (!phoneEditable && !AppUtil.isMobileNumber(phoneNumber)) {
            throw new IllegalArgumentException("不合法的参数设置，设置手机号码不可编辑的时候请设置一个正确格式的手机号码");
        }
        this.phoneNumber = phoneNumber;
        setPhoneText(phoneNumber);
        return this;
    }

    /**
     * Null or empty text hides the line with GONE and clears it, so no blank row takes space.
     */
    public SmsSendView setNoticeText(String openApply) {
        if (!TextUtils.isEmpty(openApply)) {
            noticeView.setVisibility(VISIBLE);
            noticeView.setText(openApply);
        } else {
            noticeView.setText("");
            noticeView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Tip text follows the same rule: null or empty text clears and collapses the line.
     */
    public SmsSendView setTipText(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            tipView.setVisibility(VISIBLE);
            tipView.setText(tip);
        } else {
            tipView.setText("");
            tipView.setVisibility(GONE);
        }
        return this;
    }

    public SmsSendView setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
        return this;
    }

    public SmsSendView setVerifyRequester(SendRequester verifyRequester) {
        this.verifyRequester = verifyRequester;
        return this;
    }

    public ClearEditorText getPhoneInput() {
        return phoneInput;
    }

    public ClearEditorText getCodeInput() {
        return codeInput;
    }

    public SmsSendView setSendClickListener(View.OnClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
        return this;
    }

    public SmsSendView setVerifyClickListener(View.OnClickListener verifyClickListener) {
        this.verifyClickListener = verifyClickListener;
        return this;
    }

    public Button getSendCodeButton() {
        return sendCodeButton;
    }

    public TextView getVoiceCodeView() {
        return voiceCodeView;
    }


    /**
     * 验证码发送点击回调
     */
    public interface SendListener {
        /**
         * 手机号码发生变化时回调
         */
        void onPhoneChanged(String newPhone);

        /**
         * 验证码发送时回调
         */
        void onPhoneConfirmed(String phone);
    }

    /**
     * 请求发送验证码接口
     */
    public interface SendRequester {
        /**
         * 发送验证码
         *
         * @param phone    手机号
         * @param callback 结果回调
         */
        void checkPhone(String phone, VerifyCallback callback);
    }

    /**
     * 验证码发送请求回调
     */
    public interface VerifyCallback {
        /**
         * 验证码请求结果
         */
        void onResult(String phone, boolean success);
    }

    /**
     * The button becomes unclickable while its enabled state is left alone, and the badge is
     * shown. resetSendState restores the plain label, clickability and the hidden badge.
     */
    public void showSendingState() {
        sendCodeButton.setText("\t\t发送验证码");
        sendCodeButton.setClickable(false);
        progressView.show();
    }

    public void resetSendState() {
        sendCodeButton.setText("发送验证码");
        sendCodeButton.setClickable(true);
        progressView.hide();
    }
}
