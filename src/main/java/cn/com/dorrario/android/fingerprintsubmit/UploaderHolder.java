/*
 * Holds one FingerprintUploader, created when this class is initialized.
 */
package cn.com.dorrario.android.fingerprintsubmit;

class UploaderHolder {
    static final FingerprintUploader instance = new FingerprintUploader();
}
