package tf56.tradedriver.util;

import android.content.Context;

/**
 * Logs an uncaught exception of the older app with the device it happened on, then hands it to
 * the handler that was installed before (which ends the process as usual).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        AppLog.e("CrashHandler", "crash in " + thread.getName() + " (" + AppUtil.getDeviceModel() + ", Android "
                + AppUtil.getOsVersion() + ", " + AppUtil.getVersionName(context) + "): "
                + android.util.Log.getStackTraceString(ex));
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
