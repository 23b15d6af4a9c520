package tf56.wallet.component.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.passguard.PassGuardEdit;

import tf56.wallet.compat.WalletCompat;

/**
 * A trade password field (digits, shown as dots). getPassword gives the password as it is sent
 * (its MD5 hex, like TradPwdInputView); the listener hears every change.
 */
public class PayPswBaseView extends LinearLayout {

    public interface PayPswBaseListener {
        void onInputChanged();
    }

    private static final int MAX_LENGTH = 20;

    private final EditText input;
    private PayPswBaseListener listener;

    public PayPswBaseView(Context context) {
        this(context, null);
    }

    public PayPswBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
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
                    listener.onInputChanged();
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The secure keyboard's licence key for this app. */
    public void setPayload(String payload) {
        PassGuardEdit.b(payload);
    }

    public void setInputListener(PayPswBaseListener listener) {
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
