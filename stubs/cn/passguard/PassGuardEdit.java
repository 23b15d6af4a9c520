// Stand-in for the PassGuard secure password edit.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

/**
 * Stand-in for the PassGuard secure password edit: a plain EditText. It has no secure keyboard and
 * no cipher engine, and no licence key can be verified here, so the encrypted output it hands back
 * is always empty.
 */
public class PassGuardEdit extends EditText {

    private static String licence;

    private boolean encrypt;
    private boolean watchOutside;

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassGuardEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the licence key for all edits. */
    public static void b(String key) {
        licence = key;
    }

    /** Turns encryption of the input on or off. */
    public void b(boolean encrypt) {
        this.encrypt = encrypt;
    }

    /** Maximum input length. */
    public void a(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Prepares the secure keyboard (none exists in this stand-in). */
    public void d() {
        Log.i("PassGuardEdit", "secure keyboard not available, licence set: " + (licence != null));
    }

    /** Shows the secure keyboard (none exists in this stand-in). */
    public void b() {
        requestFocus();
    }

    /** Whether a touch outside closes the keyboard. */
    public void f(boolean watchOutside) {
        this.watchOutside = watchOutside;
    }

    /** Height of the secure keyboard in pixels: none is drawn here. */
    public int o() {
        return 0;
    }

    /** The encrypted input: empty, as no licence is verified and no cipher engine exists here. */
    public String g() {
        return "";
    }

    /** Clears the input. */
    public void p() {
        setText("");
    }
}
