package tf56.wallet.component.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import tf56.wallet.compat.WalletCompat;
import tf56.wallet.config.WalletPayloadConfig;

import cn.passguard.PassGuardEdit;

/**
 * The six-digit payment password input of the set/forgot password pages. The listener hears
 * whether all six digits are entered; getPassword gives the password as it is sent (its MD5
 * hex, like TradPwdInputView).
 */
public class PayPswFramLayout extends FrameLayout {

    public interface PayPswInputListener {
        void onInputChanged(boolean complete);
    }

    private static final int LENGTH = 6;

    private final EditText input;
    private PayPswInputListener listener;

    public PayPswFramLayout(Context context) {
        this(context, null);
    }

    public PayPswFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setHint("请输入6位数字支付密码");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onInputChanged(s.length() == LENGTH);
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the secure keyboard's licence key for the app id and environment. */
    public void setPayPswConfig(boolean develop, String appId) {
        PassGuardEdit.b(WalletPayloadConfig.selectPayload(develop, appId));
    }

    public void setInputListener(PayPswInputListener listener) {
        this.listener = listener;
    }

    /** The entered password as sent to the server; empty when nothing is entered. */
    public String getPassword() {
        String text = input.getText().toString();
        return text.length() == 0 ? "" : WalletCompat.getInstance().md5Hex(text);
    }

    public Integer getPasswordLength() {
        return input.getText().length();
    }
}
