/*
 * Starts an XMPP session as a started service. Each start with a non-null intent replaces
 * CacheManager.xmppClient with a new XmppClient built from the intent's operatorId and password.
 * It then runs XmppLoginTask on a new thread. A static 30-second partial wake lock is taken on the
 * first start and released in onDestroy.
 */
package tf56.tradedriver.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.util.AppLog;
import tf56.tradedriver.xmpp.XmppClient;

public class XmppService extends Service {

    public static String xmppHost = "im.freight.example";
    /**
     * Derived once from xmppHost at class load: "conference.im.freight.example".
     */
    public static String conferenceHost = "conference." + xmppHost;
    String operatorId;
    String password;

    private String tag = "XmppService";

    /**
     * Static and not reference counted, so a single release frees it even after several starts.
     */
    private static PowerManager.WakeLock wakeLock = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        AppLog.debug("推送服务起来！");
        PowerManager pm;
        if (wakeLock == null) {
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(30 * 1000L );
        }
        
        // A null intent leaves the existing client and credentials untouched.
        if (null != intent) {
            operatorId = intent.getStringExtra("operatorId");
            password = intent.getStringExtra("password");
            CacheManager.xmppClient = new XmppClient("voice.freight.example", 5681, 
                    xmppHost, operatorId, password, this);
            // Login runs on its own thread because it performs network I/O.
            new Thread(new XmppLoginTask(this)).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.debug("推送服务销毁！");
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
