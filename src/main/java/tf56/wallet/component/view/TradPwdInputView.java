/*
 * Provides a password entry row with a confirm button, backed by one of two inflated input fields.
 * When useSecureKeyboard is true it uses a secure-keyboard field, otherwise a plain clearable text
 * field, and the unused field is hidden. The constructor picks the active field, styles it and
 * attaches a text watcher from the wallet compat layer, keyed "pwd"; onPair is where that key is
 * checked. Callers must call configure before the confirm button does anything, because configure
 * sets the click listener and the ConfirmListener. In secure mode configure also applies the key
 * string and the secure field's setup. getPassword, clearInput and onPair all branch on the same
 * mode flag.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.passguard.PassGuardEdit;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.bradeno.lbc.component.view.ClearEditText;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.config.WalletPayloadConfig;

/**
 * This annotation pairs with the trace enter and exit calls that wrap onClick.
 */
@NBSInstrumented
public class TradPwdInputView extends RelativeLayout implements View.OnClickListener, WalletCompat.StringCallback {
    private EditText inputView;
    /**
     * Set once in the constructor from the useSecureKeyboard attribute. configure, getPassword,
     * clearInput and onPair all branch on it.
     */
    boolean secureMode = true;     //是否采用安全键盘
    /**
     * Makes configure add the keyboard-height bottom margin only once, however many times
     * configure is called.
     */
    private boolean bottomMarginAdjusted = false;
    private String hint;
    private String buttonText;
    private int buttonTextSize;
    private int buttonTextColor;
    private Button confirmButton;
    /**
     * Width of the vertical line to the left of the confirm button: twice divider_half_width.
     */
    private int sideWidth;
    private Paint linePaint;


    public TradPwdInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);  //为了使onDraw有效
        LayoutInflater.from(context).inflate(AppResources.LayoutResources.view_trad_pwd_input, this, true);
        confirmButton = (Button) findViewById(AppResources.IdResources.btn_confirm);
        ClearEditText etInput = (ClearEditText) findViewById(AppResources.IdResources.et_input);
        PassGuardEdit pgePwd = (PassGuardEdit) findViewById(AppResources.IdResources.pge_pwd);
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableResources.TradPwdInputView);
        hint = a.getString(AppResources.StyleableResources.TradPwdInputView_hint);
        buttonText = a.getString(AppResources.StyleableResources.TradPwdInputView_buttonText);
        // Dimension attributes come back in pixels, which is why the size is later applied with
        // COMPLEX_UNIT_PX.
        buttonTextSize = a.getDimensionPixelSize(AppResources.StyleableResources.TradPwdInputView_buttonTextSize, getResources().getDimensionPixelSize(AppResources.Dimens.text_size_default));
        buttonTextColor = a.getColor(AppResources.StyleableResources.TradPwdInputView_buttonTextColor, getResources().getColor(AppResources.ColorResources.button_text));
        // Defaults to false, so the plain field is used unless the layout explicitly asks for the
        // secure keyboard.
        secureMode = a.getBoolean(AppResources.StyleableResources.TradPwdInputView_useSecureKeyboard, false);
        a.recycle();

        setBackgroundResource(AppResources.DrawableIds.bg_trad_pwd_input);
        sideWidth = getResources().getDimensionPixelSize(AppResources.Dimens.divider_half_width) * 2;

        linePaint = new Paint();
        linePaint.setColor(getContext().getResources().getColor(AppResources.ColorResources.divider));
        linePaint.setAntiAlias(true);

        if (secureMode) {
            // inputView is typed EditText. In secure mode it holds the secure field, and later
            // code casts it back, so those casts only hold while secureMode is true.
            inputView = pgePwd;
            etInput.setVisibility(View.GONE);
        } else {
            inputView = etInput;
            pgePwd.setVisibility(View.GONE);
        }

        // A missing or empty buttonText falls back to the literal "确定".
        confirmButton.setText(TextUtils.isEmpty(buttonText) ? "确定" : buttonText);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);

        // Plain mode makes the field focusable, which the requestFocus call in configure depends
        // on.
        if (!secureMode) {
            inputView.setFocusable(true);
        } else {
            inputView.setFocusable(false);
            ((PassGuardEdit)inputView).f(true);
        }

        // Both modes start with empty text, the default text size and password masking.
        inputView.setText("");
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(AppResources.Dimens.text_size_default));
        inputView.setHint(hint);
        inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The watcher is created with the key "pwd", the same key onPair checks before it acts.
        inputView.addTextChangedListener(TFWallet.getInstance().getCompat().addTextChangedListener("pwd", this));

    }

    public TradPwdInputView(Context context) {
        this(context, null);
    }

	public TradPwdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Used when configure gets a payload type it does not match. configure passes this value to
     * PassGuardEdit.b. It is overwritten per payload type and kept between calls.
     */
    private String keyCode = "bW04YjYvK0ZDVGZ6NU8zT1Q4RzAwNkp4RkZwWmdYOUxraVJTcm1WS2IvQlFReFJwWXhiRWNNV00wMFA5ZDZYeEZsaEhHWmNmM0VVNzRCWHF3dndBM2dvRFNnQVpwTitnUkMxM3htVHErVHp4YVU4NGs0emU3cUdhcGZralB0VGdaSGh4eXl5V2tMWTJRZ2RxQjUvOW9GVUg5UG9FajlQeVZOQWdiMkhvYXFNPXsiaWQiOjAsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJ0ZjU2LndhbGxldGRlbW8iXSwiYXBwbHluYW1lIjpbIumSseWMhSJdLCJwbGF0Zm9ybSI6Mn0=";
    /**
     * In secure mode this picks keyCode from WalletPayloadConfig by payloadType and isAuth, hands
     * it to the secure field and runs the field's setup calls. In plain mode it only requests
     * focus. Both modes then attach the click listener and store the listener. For example,
     * "1001002" with isAuth false selects payload1001002False. An unknown type, or "2001001" with
     * isAuth false, leaves keyCode unchanged. A null payloadType throws only in secure mode.
     */
    public void configure(boolean isAuth, String payloadType, ConfirmListener listener) {
        if (secureMode) {
            if (payloadType.equals("1001004")) {
                if (isAuth) {
                    keyCode = WalletPayloadConfig.payload1001004True;
                } else {
                    keyCode = WalletPayloadConfig.payload1001004False;
                }
            } else if (payloadType.equals("1001002")) {
                if (isAuth) {
                    keyCode = WalletPayloadConfig.payload1001002True;
                } else {
                    keyCode = WalletPayloadConfig.payload1001002False;
                }
            } else if (payloadType.equals("1001001")) {
                if (isAuth) {
                    keyCode = WalletPayloadConfig.payload1001001True;
                } else {
                    keyCode = WalletPayloadConfig.payload1001001False;
                }
            } else if (payloadType.equals("1002001")) {
                if (isAuth) {
                    keyCode = WalletPayloadConfig.payload1002001True;
                } else {
                    keyCode = WalletPayloadConfig.payload1002001False;
                }
            } else if (payloadType.equals("1040001")) {
                // This type ignores isAuth.
                keyCode = WalletPayloadConfig.payload1040001;
            } else if (payloadType.equals("2001001")) {
                if (isAuth) {
                    keyCode = WalletPayloadConfig.payload2001001True;
                }
            }
            PassGuardEdit.b(keyCode);
            ((PassGuardEdit)inputView).b(true);
            ((PassGuardEdit)inputView).a(12);
            ((PassGuardEdit)inputView).d();
            ((PassGuardEdit)inputView).b();

            // Adds the height reported by the secure field to this view's bottom margin. The
            // parent must use LinearLayout params and they must already be set, or the cast fails
            // or lp is null.
            if (!bottomMarginAdjusted) {
                bottomMarginAdjusted = true;
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                Log.e("height", "" + ((PassGuardEdit)inputView).o());
                lp.bottomMargin = lp.bottomMargin + ((PassGuardEdit)inputView).o();     //控制安全键盘高度用
                setLayoutParams(lp);
            }
        } else {
            inputView.requestFocus();
        }

        // Because the listener is attached here rather than in the constructor, clicks do nothing
        // until configure has run.
        confirmButton.setOnClickListener(this);
        this.confirmListener = listener;
    }

    public void setButtonText(String text) {
        confirmButton.setText(text);
    }

    public void setButtonEnabled(boolean enable) {
        confirmButton.setEnabled(enable);
    }

    /**
     * In plain mode the text always passes through WalletCompat.md5Hex before it is returned.
     */
    public String getPassword() {
        // Secure mode returns the secure field's g() result as is, with no hashing in this method.
        return secureMode ? ((PassGuardEdit) inputView).g() : TFWallet.getInstance().getCompat().md5Hex(inputView.getText().toString());
    }

    /**
     * Plain mode clears the existing Editable in place instead of replacing the text.
     */
    public void clearInput() {
        if (secureMode) {
            ((PassGuardEdit) inputView).p();
        } else {
            inputView.getText().clear();
        }
    }

    /**
     * Null until configure runs; onClick skips the callback while it is null.
     */
    private ConfirmListener confirmListener = null;

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
         /*
         * 绘制确认按钮左侧的竖线
         */
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        int leftX = confirmButton.getLeft() - sideWidth;
        int topY = padding;
        int rightX = leftX + sideWidth;
        int bottomY = getHeight() - padding;
        canvas.drawRect(leftX, topY, rightX, bottomY, linePaint);

    }

    /**
     * In plain mode, if stripNonAlphanumeric changes the value, the field is rewritten with the
     * stripped text and the cursor moves to the end, and the button is not touched in that call.
     * Otherwise the button is enabled only for 6 or more characters. In plain mode, text longer
     * than 12 characters is also cut to its first 12.
     */
    @Override
    public void onPair(String key, String value) {
        if(key.equals("pwd") && !secureMode && 
                !WalletUtils.stripNonAlphanumeric(value).equals(value)) {
            inputView.setText(WalletUtils.stripNonAlphanumeric(value));
            inputView.setSelection(inputView.getText().toString().length());
        } else if (key.equals("pwd")) {
            confirmButton.setEnabled(inputView.getText().length() >= 6);
            if(!secureMode && inputView.getText().length() > 12) {
                inputView.setText(inputView.getText().toString().substring(0, 12));
                inputView.setSelection(inputView.getText().toString().length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == confirmButton) {
            if (confirmListener != null) {
                // The button is disabled before the callback so a second tap cannot trigger
                // onConfirm again. It stays disabled until setButtonEnabled or a later onPair
                // enables it.
                confirmButton.setEnabled(false);
                confirmListener.onConfirm();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
