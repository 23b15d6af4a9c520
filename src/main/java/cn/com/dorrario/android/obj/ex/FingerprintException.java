/*
 * A checked error of the fingerprint library that carries an error code next to its message.
 */
package cn.com.dorrario.android.obj.ex;

public class FingerprintException extends Exception {

    private final String errorCode;

    public FingerprintException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
