package cn.com.dorrario.android.fingerprint;

import android.content.Context;

import com.bradeno.baselib.config.ServerSetting;

import cn.com.dorrario.android.configuration.BSPolicy;
import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.controller.FingerprintController;
import cn.com.dorrario.android.fingerprintsubmit.FingerprintUploader;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.storage.FingerprintStorage;
import cn.com.dorrario.android.utilities.ApiConfig;
import cn.com.dorrario.android.utilities.DebugLog;

/**
 * Entry of the fingerprint library: submits the device's attributes to the policy's server, which
 * answers with a device id kept in FingerprintStorage until it expires. While updates are open an
 * expired or missing id is submitted again.
 */
public class FRMS {

    private static final FRMS INSTANCE = new FRMS();

    private BSPolicy policy;
    private Context context;
    private boolean updateClosed;

    public static FRMS getInstance() {
        return INSTANCE;
    }

    public void isDebug(boolean debug) {
        DebugLog.debugEnabled = debug;
    }

    public void setPolicy(BSPolicy policy) {
        this.policy = policy;
    }

    public BSPolicy getPolicy() {
        return policy;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (policy != null) {
            ApiConfig.serverUrl = ServerSetting.url(policy.getUrl());
        }
        FingerprintUploader uploader = FingerprintUploader.getInstance();
        uploader.setContext(this.context);
        uploader.setCallBack(new FingerCallBack() {
            @Override
            public void onFailed(FingerprintException e) {
                DebugLog.error("Fingerprint submit failed -> " + e.getErrorCode() + " " + e.getMessage());
            }
        });
        if (storedId(this.context, true) == null) {
            submit();
        }
    }

    /**
     * Stops submitting again when the id expires; the last id stays in use.
     */
    public void closeUpdate() {
        updateClosed = true;
    }

    /**
     * The stored device id, or null while none was received.
     */
    public FingerPrintData getSyncFingerPrint(Context context) {
        if (context == null) {
            return null;
        }
        String id = storedId(context, false);
        if (id == null) {
            if (!updateClosed) {
                submit();
            }
            return null;
        }
        if (!updateClosed && storedId(context, true) == null) {
            submit();
        }
        return new FingerPrintData(id);
    }

    private void submit() {
        if (context != null && ApiConfig.serverUrl != null) {
            FingerprintUploader.getInstance().submitFingerprint(FingerprintController.getInstance().collect(context));
        }
    }

    /**
     * Reads "deviceId#expTime#version#storedAt"; with onlyValid, an expired record counts as none.
     */
    private static String storedId(Context context, boolean onlyValid) {
        String record = FingerprintStorage.getFingerprint(context);
        String[] parts = record.split("#");
        if (parts.length != 4 || parts[0].isEmpty()) {
            return null;
        }
        if (onlyValid) {
            try {
                if (Long.parseLong(parts[3]) + Long.parseLong(parts[1]) < System.currentTimeMillis()) {
                    return null;
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return parts[0];
    }
}
