/*
 * Handles a forgotten trade password as two pages of the same fragment class, chosen by
 * `pageType`. The first page collects an ID card number and an SMS code, shows the masked mobile
 * number and lets the user request a code; its next button submits `ACTION_ForgetTradPwd` with an
 * empty password. The second page is opened as a new instance for result, with the page type, code
 * and ID number in its arguments, and it collects the new password from a `PayPswFramLayout`. It
 * then submits the same action with that password. Network replies go to a
 * `ForgetPwdActionCallback` and code countdown events to a `PasswdForgotCountdownListener`. Both
 * are built in the constructor with this fragment. When the second page reports `RESULT_OK`, the
 * first page also finishes with `RESULT_OK`.
 */
package tf56.wallet.ui.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.app.Activity;
import android.content.Intent;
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

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.component.view.PayPswFramLayout;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 忘记支付密码
 */
@NBSInstrumented
public class PasswdForgotFragment extends BaseFragment implements View.OnClickListener, WalletCompat.StringCallback {
    /**
     * Keys used both as argument keys between the two pages and as tags given to the text-watcher
     * factory, which `onPair` receives back.
     */
    private final String pageTypeKey = "TAG_PageType";
    private final String idCardKey = "TAG_IDCard";
    private final String identifyCodeKey = "TAG_IdentifyCode";
    private final String passwdKey = "TAG_passwd";
    private final String identifyCodeBoxKey = "TAG_identifyCodeBox";
    private final String passwd2Key = "TAG_passwd2";
    private final String submitKey = "submit";
    private EditText identifyCodeEdit;
    private EditText mobileEdit;
    /**
     * 0x1001 (4097) identifies the launch of the second page and is matched in `onActivityResult`.
     */
    final Integer requestCode = 0x1001;
    private PayPswFramLayout passwordLayout;
    /**
     * Defaults to the first page; `onCreateView` replaces it with the page type from the arguments
     * when one is given.
     */
    PasswdForgotPageType pageType = PasswdForgotPageType.PAGE_TYPE_One;
    /**
     * Sent as the "type" parameter with every code and reset request.
     */
    private String bizType = "忘记支付密码";
    /**
     * On the first page these come from `onPair` as the user types; on the second page they come
     * from the arguments.
     */
    String identifyCode;
    String idCardNumber;
    private String tradePassword;

    Button nextButton;
    TextView getCodeView;
    TextView voiceCodeView;

    EditText idCardEdit;
    private View rootView;
    private boolean isLoading;

    public enum PasswdForgotPageType implements Serializable {
        PAGE_TYPE_One, PAGE_TYPE_Two,
    }

    public PasswdForgotFragment() {
        // The listeners are built here, before any view exists, so each request and the countdown
        // registration can use them.
        walletListener = new PasswdForgotCountdownListener(this);
        actionCallback = new ForgetPwdActionCallback(this);
    }

    public void setPageType(PasswdForgotPageType pageType) {
        this.pageType = pageType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page type passed in the arguments takes priority over one set through `setPageType`.
        if (getArguments() != null && getArguments().getSerializable(pageTypeKey) != null)
            this.pageType = (PasswdForgotPageType) getArguments().getSerializable(pageTypeKey);
        if (pageType == PasswdForgotPageType.PAGE_TYPE_One) {
            // `rootView` is kept because both `setTopBar` and `onViewCreated` look up views in it
            // rather than in the parameter.
            rootView = inflater.inflate(AppResources.LayoutResources.passwd_forgot_step_one, null);
        } else if (pageType == PasswdForgotPageType.PAGE_TYPE_Two) {
            rootView = inflater.inflate(AppResources.LayoutResources.passwd_forgot_step_two, null);
        }
        return rootView;
    }

    @Override
    protected void setTopBar() {
        //页面标题栏的设置
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBar.setTitleText("忘记支付密码");
        // The back arrow's behaviour is handled by `PasswdForgotBackClickListener`.
        topBar.getLeftLayout().setOnClickListener(new PasswdForgotBackClickListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pageType == PasswdForgotPageType.PAGE_TYPE_One) {
            //身份证输入页
            nextButton = (Button) rootView.findViewById(AppResources.IdResources.next_button);
            identifyCodeEdit = (EditText) rootView.findViewById(AppResources.IdResources.identify_code_edit);
            mobileEdit = (EditText) rootView.findViewById(AppResources.IdResources.mobile_edit);
            getCodeView = (TextView) rootView.findViewById(AppResources.IdResources.get_code_view);
            voiceCodeView = (TextView) rootView.findViewById(AppResources.IdResources.voice_code_view);
            idCardEdit = (EditText) rootView.findViewById(AppResources.IdResources.id_card_edit);

            // Each watcher carries its key and this fragment as the callback, so edits to the two
            // fields can be told apart in `onPair`.
            idCardEdit.addTextChangedListener(TFWallet.getInstance().getUtils().addTextChangedListener(idCardKey, this));
            identifyCodeEdit.addTextChangedListener(TFWallet.getInstance().getUtils().addTextChangedListener(identifyCodeKey, this));

            // Stays disabled until `onPair` sees both the ID number and the code non-empty.
            nextButton.setEnabled(false);
            nextButton.setText("下一步");

            mobileEdit.setText(WalletEntity.getInstance().getLoginResult().getMobileNumberSecret());
            // The masked number is cleared and a dialog shown when the stored number is missing,
            // is not 11 characters long, or the wallet reports no bound number.
            if (WalletEntity.getInstance().getLoginResult().getMobileNumber() == null || WalletEntity.getInstance().getLoginResult().getMobileNumber().length() != 11 || !WalletEntity.getInstance().isBindMobileNum()) {
                mobileEdit.setText("");
                showconfirmDialog("您尚未绑定手机号，为确保账户安全建议先绑定手机", new PasswdForgotCloseClickListener(this));
            }

            // One-shot timer: after 200 ms it runs `ShowKeyboardTask` on the timer's thread, and
            // the finally block cancels the timer so its thread ends even if the task throws.
            final Timer timer = new Timer();
            final TimerTask showKeyboardTask = new ShowKeyboardTask(this);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        showKeyboardTask.run();
                    } finally {
                        timer.cancel();
                    }
                }
            }, 200L);

            getCodeView.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            voiceCodeView.setOnClickListener(this);
            // The voice-code entry is hidden but still has its click listener.
            voiceCodeView.setVisibility(View.GONE);
            // Step one registers the countdown listener with `WalletEntity`.
            WalletEntity.setCountdownListener(walletListener, false);
        } else if (pageType == PasswdForgotPageType.PAGE_TYPE_Two) {
            //设置支付密码页
            nextButton = (Button) rootView.findViewById(AppResources.IdResources.next_button);
            // The password pad is set up from the debug flag and app id; typed input goes to
            // `PayPswInputCallback`.
            passwordLayout = (PayPswFramLayout) rootView.findViewById(AppResources.IdResources.pay_password_view);
            String appId = TFWallet.getInstance().getSetting().getAppId();
            boolean develop = TFWallet.getInstance().isDebug();
            passwordLayout.setPayPswConfig(develop, appId);
            passwordLayout.setInputListener(new PayPswInputCallback(this));
            nextButton.setText("完成");
            nextButton.setEnabled(false);
            nextButton.setOnClickListener(this);
        }

        // Only the second page's arguments normally carry the code, so on the first page the
        // values typed through `onPair` are kept.
        if (getArguments() != null && getArguments().containsKey(identifyCodeKey)) {
            identifyCode = getArguments().getString(identifyCodeKey);
            idCardNumber = getArguments().getString(idCardKey);
        }
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole handler, so any new branch must stay
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == getCodeView) {
            // 获取验证码
            requestIdentifyCode();
        } else if (v == voiceCodeView) {
            //语音提示
            String message = "验证码将以电话方式通知给您\n请注意接听";
            // Asks before requesting a voice code; only the confirm button has a listener, while
            // cancel just closes the dialog.
            showAlertDialog(message, "取消", null, "确定", new PasswdForgotNextClickListener(this));
        } else if (v == nextButton) {
            // 获取下一步按钮的事件
            if (pageType == PasswdForgotPageType.PAGE_TYPE_One) {
                // With either field empty the click does nothing; otherwise the ID number must
                // pass `isValid` before the reset request is sent.
                if ((idCardNumber != null && !idCardNumber.equals("")) && (identifyCode != null && !identifyCode.equals(""))) {
                    if (TFWallet.getInstance().getUtils().isValid(idCardNumber))
                        submitPasswordReset();
                    else
                        showToast("请输入正确的身份证号");
                }
            } else if (pageType == PasswdForgotPageType.PAGE_TYPE_Two) {
                // The password is read from the pad at click time rather than relying on the value
                // stored by `onPair`.
                tradePassword = passwordLayout.getPassword();
                submitPasswordReset();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取下一步按钮的方法
     */
    final void openSecondPage() {
        // Clears the loading state, then packs the page type, code and ID number so the new
        // instance can rebuild the same request with a password.
        showLoadingState(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable(pageTypeKey, PasswdForgotPageType.PAGE_TYPE_Two);
        bundle.putString(identifyCodeKey, identifyCode);
        bundle.putString(idCardKey, idCardNumber);
        WalletMainActivity.launchFromFragmentForResult(this, PasswdForgotFragment.class, bundle, requestCode);
    }

    void showLoadingState(boolean isLoading) {
        // Button state is changed through `runOnUIThread`, so callers on network or timer threads
        // can use this.
        runOnUIThread(new SetButtonEnabledRunnable(this, isLoading));
    }

    private void submitPasswordReset() {
        requestForgetTradPwd();
    }

    private void setFieldText(String keyTag, String value) {
        // Writing the text fires the field's text watchers again, and the cursor is moved to the
        // end of the new text.
        if (keyTag == idCardKey) {
            idCardEdit.setText(value);
            idCardEdit.setSelection(value.length());
        } else if (keyTag == identifyCodeKey) {
            identifyCodeEdit.setText(value);
            identifyCodeEdit.setSelection(value.length());
        }
    }

    @Override
    public void onPair(String keyTag, String value) {
        // For the ID and code fields, a value that `stripNonAlphanumeric` changes is written back
        // into the field and not stored; the rewritten text arrives in a later call.
        if (keyTag == idCardKey || keyTag == identifyCodeKey) {
            String filtered = WalletUtils.stripNonAlphanumeric(value);
            if (!filtered.equals(value)) {
                setFieldText(keyTag, filtered);
                return;
            }
        }

        // On the second page a password over 12 characters is refused with a toast and not stored.
        if (pageType == PasswdForgotPageType.PAGE_TYPE_Two && (keyTag.equals(passwdKey) || keyTag.equals(passwd2Key)) && value.length() > 12) {
            setFieldText(keyTag, value.substring(0, 12));
            showToast("支付密码长度不得超过12位");
        } else {
            if (keyTag.equals(idCardKey))
                idCardNumber = value;
            if (keyTag.equals(identifyCodeKey))
                identifyCode = value;
            if (keyTag.equals(passwdKey))
                tradePassword = value;

            // First page: both fields must be non-empty. Second page: at least 6 characters, so
            // "12345" keeps the button disabled and "123456" enables it.
            switch (pageType) {
                case PAGE_TYPE_One:
                    if (idCardNumber != null && identifyCode != null && !idCardNumber.equals("") && !identifyCode.equals("")) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                    break;
                case PAGE_TYPE_Two:
                    if (tradePassword != null && !tradePassword.equals("") && tradePassword.length() >= 6) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // When the second page returns `RESULT_OK`, this page passes `RESULT_OK` on to its own
        // activity and closes it as well.
        if (requestCode == this.requestCode && result == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }


    //网络请求

    private TFWalletAction.ResponseCallback actionCallback;

    /**
     * Sends the ID number for validation and clears the loading state right after sending, without
     * waiting for the reply.
     */
    private void checkIdCardNumber() {
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_IdCardNumberValidate);
        Map<String, String> params = new HashMap<String, String>();
        params.put("cardnumber", idCardNumber);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
        showLoadingState(false);
    }

    /**
     * Like `requestIdentifyCode`, but asks for a voice call; the progress shown here is left for
     * the reply handler to dismiss.
     */
    final void requestVoiceIdentifyCode() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_VoiceIdentifyCodeGet);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", bizType);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    private void requestIdentifyCode() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_IdentifyCodeGet);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", bizType);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * Sends the typed code for checking under the same business type used to request it.
     */
    final void validateIdentifyCode() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_IdentifyCodeValidate);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", bizType);
        params.put("identifycode", identifyCode);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * One action serves both pages: page one sends an empty trade password, page two sends the
     * pad's password, both with the code and ID number.
     */
    private void requestForgetTradPwd() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_ForgetTradPwd);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", bizType);
        params.put("identifycode", identifyCode);
        if(pageType == PasswdForgotPageType.PAGE_TYPE_One) {
            params.put("tradepwd", "");
        }else {
            params.put("tradepwd", passwordLayout.getPassword());
        }
        params.put("certificatenumber", idCardNumber);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * Set in the constructor and registered with `WalletEntity` only on the first page.
     */
    WalletEntity.CountdownCallback walletListener;

    /** Shows (show) or hides the soft keyboard for a field. */
    final void keyboard(EditText editText, boolean show) {
        // Returns when detached, since the input service is fetched from the activity; showing
        // also moves focus to the field so the keyboard targets it.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
