/*
 * Static helpers for device and app state: three network checks of different strictness, CPU info
 * parsing, bitmap scaling and JPEG bytes, version and process lookups, app-private object files,
 * IP address text, click debouncing, keyboard hiding and a web location prompt. One loading dialog
 * at a time is kept in static fields. showLoading first calls dismissLoading, then shows a new
 * dialog and schedules a ProgressTimeoutTask for 10 s. Unless dismissLoading cancels it first,
 * that task dismisses the dialog and sends TIMEOUT_MESSAGE to timeoutHandler. isRapidClick shares
 * lastClickTime across all callers.
 */
package com.bradeno.baselib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.GeolocationPermissions;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class DeviceUtils {

    /**
     * True if any network known to ConnectivityManager, active or not, is in the CONNECTED state.
     * Any exception, or a missing service, gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] aNetworkInfo = connectivity.getAllNetworkInfo();
                if (aNetworkInfo != null) {
                    for (int i = 0; i < aNetworkInfo.length; i++) {
                        if (aNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Looser than isNetworkReady: only the active network is checked, and connecting already
     * counts. There is no try here, so exceptions reach the caller.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo mActiveLink = connectivity.getActiveNetworkInfo();
            if ((mActiveLink != null) && (mActiveLink.isConnectedOrConnecting())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strictest check: the active network must report isConnected and the CONNECTED state.
     * Exceptions are swallowed and give false.
     */
    public static boolean isNetworkReady(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
                if (activeInfo != null && activeInfo.isConnected()) {
                    if (activeInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    private static final String cpuArchPrefix = "armv";

    /**
     * Reads the digits right after "armv" in a lowercase cpuinfo line, looking only at the next
     * two characters. "armv7 processor" yields "7 ", trimmed to "7", giving 7; "armv8l" yields
     * "8l", cut to "8", giving 8. At least two characters must follow the prefix, or substring
     * throws.
     */
    public static int parseArmVersion(String cpuInfoLine) {
        int indexOfArch = cpuInfoLine.indexOf(cpuArchPrefix);
        int strindStartIndex = indexOfArch + cpuArchPrefix.length();
        int indexUpperBound = strindStartIndex + 2;
        String versionStringOfArm = cpuInfoLine.substring(strindStartIndex, indexUpperBound);
        versionStringOfArm = versionStringOfArm.trim();

        int integerIndex = -1, length = versionStringOfArm.length();
        // Keeps the index of the last digit and parses everything up to it. So "a7" is parsed
        // whole, fails with NumberFormatException and falls to the default.
        for (int i = 0; i < length; i++) {
            char ch = versionStringOfArm.charAt(i);
            if (Character.isDigit(ch)) {
                integerIndex = i;
            }
        }

        int indexDestBound = integerIndex + 1;
        if (indexDestBound > 0) {
            String integerVersionString = versionStringOfArm.substring(0, indexDestBound);
            try {
                return Integer.valueOf(integerVersionString);
            } catch (NumberFormatException exception) {
            }
        }

        // Default when no digit is found or parsing fails.
        return 7;
    }

    public static String extractArmSuffix(String cpuInfo) {
        int index = cpuInfo.indexOf(cpuArchPrefix);
        return "";
    }

    private final static String featuresKey = "features";
    /**
     * Scans /proc/cpuinfo in lowercase. The last line containing "armv" goes to element 0, and the
     * last line containing "features" but not "armv" goes to element 1. Either stays "" if nothing
     * matches or reading fails.
     */
    public static String[] readCpuInfo() {
        String arch = "", features = "";
        String[] cpuInfoValues = new String[]{arch, features};
        try {
            String strLine;
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            while ((strLine = br.readLine()) != null) {
                strLine = strLine.toLowerCase();
                if (strLine.contains(cpuArchPrefix)) {
                    cpuInfoValues[0] = strLine;
                    // The continue keeps a line with both words from also being taken as the
                    // features line.
                    continue;
                }

                if (strLine.contains(featuresKey)) {
                    cpuInfoValues[1] = strLine;
                }
            }

            br.close();
        } catch (IOException ex) {
        }

        return cpuInfoValues;
    }

    public static byte[] bitmapToBytes(Bitmap sourceBitmap) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 still goes through JPEG, so alpha is lost. Closing a ByteArrayOutputStream
        // has no effect, so toByteArray after close still returns the data.
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static ProgressDialog loadingDialog;
    private static Context dialogContext;
    private static TimerTask timeoutTask;
    public static final int TIMEOUT_MESSAGE = 1001;
    public static Handler timeoutHandler = new MessageHandler();
    public static boolean enabled = true;

    /**
     * 显示加载框
     */
    public static void showLoading(Context context) {
        //找到根activity，获取context对象。
        Context tempContext = context;
        // For an Activity nested in another, climbs getParent to the outermost one and shows the
        // dialog there. Any other context is used as given.
        if (context instanceof Activity) {
            while (((Activity) tempContext).getParent() != null) {
                tempContext = ((Activity) tempContext).getParent();
            }
        }

        // Dismissing first cancels any pending timeout and hides an earlier dialog, so an earlier
        // timer cannot close the new dialog.
        dismissLoading();
        dialogContext = tempContext;
        loadingDialog = new ProgressDialog(dialogContext);
        loadingDialog.setMessage("正在加载...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // A new Timer is made per call. After 10 * 1000 ms, ProgressTimeoutTask runs on that
        // Timer's thread, dismissing the dialog and sending TIMEOUT_MESSAGE.
        Timer timer = new Timer();
        timeoutTask = new ProgressTimeoutTask();
        timer.schedule(timeoutTask, 10 * 1000);
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading() {
        // Cancelling and clearing the task stops it from firing later against a dialog shown by a
        // later call.
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
        // The dialog reference is kept after dismiss. dismiss is skipped if the dialog was never
        // shown or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取程序的版本号
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
            System.out.println("version  info " + versionCode + "     " + versionName);
            // Returns the versionCode when positive, otherwise 0. A lookup failure is logged and
            // also gives 0.
            if (versionCode > 0) {
                return versionCode;
            }
            return 0;
        } catch (Exception e) {
            Log.w("VersionInfo", "Exception", e);
        }

        return versionCode;
    }

    /**
     * 获取当前运行的 App
     */
    public static String getRunningAppName(Context context) {
        String currentapp = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        PackageManager packageManager = context.getPackageManager();
        // Returns the label of the first listed process whose name resolves as an installed
        // package. Names that are not package names make getApplicationInfo throw and are skipped.
        // Returns null if none resolves.
        for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = procList.iterator(); iterator.hasNext(); ) {
            ActivityManager.RunningAppProcessInfo procInfo = iterator.next();
            try {
                CharSequence appLabelCharSequence = packageManager
                        .getApplicationLabel(packageManager.getApplicationInfo(procInfo.processName, PackageManager.GET_META_DATA));
                if (appLabelCharSequence == null) {
                    continue;
                }
                currentapp = String.valueOf(appLabelCharSequence);
                break;
            } catch (Exception e) {

            }
        }
        return currentapp;
    }

    public static boolean isExternalStorageMounted() {
        String stat = Environment.getExternalStorageState();
        if (stat.equals(Environment.MEDIA_MOUNTED)) {

            return true;
        }
        return false;
    }

    public static Bitmap scaleBitmap(Bitmap originBitmap, int maxWidth, int maxHeight) {
        if (originBitmap == null) {
            return null;
        }

        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();

        // Scales only when either side reaches its limit, and scales each axis on its own, so the
        // aspect ratio may change. For example, 2000x800 with limits 1000x1000 gives xScale 0.5
        // and yScale 1, so 1000x800.
        if (width >= maxWidth || height >= maxHeight) {
            float xScale = 1.0f;
            if (width > maxWidth) {
                xScale = (float) maxWidth / width;
            }

            float yScale = 1.0f;
            if (height > maxHeight) {
                yScale = (float) maxHeight / height;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(xScale, yScale);

            return Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
        }
        return originBitmap;
    }

    public static String getFileNameFromResponse(HttpResponse response) {
        String filename = null;
        Header[] headers = response.getAllHeaders();
        for (Header header : headers) {
            // Every header value is URL-decoded. The first one containing "filename=" supplies
            // everything after it to the end, so "attachment; filename=a.pdf" gives "a.pdf", while
            // quotes or later parameters are kept. Returns null if no header matches.
            String value = URLDecoder.decode(header.getValue());
            int index = value.indexOf("filename=");
            if (index >= 0) {
                filename = value.substring(index + "filename=".length(), value.length());
                break;
            }
        }
        return filename;
    }

    /**
     * 一个可序列化的对象写到文件系统
     *
     * @param ct           Context
     * @param serObj       可序列化的对象
     * @param saveFileName 文件名
     * @return 是否写入成功
     */
    public static boolean saveObject(final Context ct, final Serializable serObj, final String saveFileName) {
        boolean saved = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE makes the file app-private and replaces any earlier content under that
            // name.
            fos = ct.openFileOutput(saveFileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(serObj);
            oos.flush();
            // Set only after writeObject and flush succeed; any exception leaves false.
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close is in its own try, so a null stream from a failed open, or a failing
            // close, does not skip the other.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return saved;
    }

    /**
     * 从文件系统读取序列化的对象
     *
     * @param context  Context
     * @param fileName 文件名
     * @return 返回读取到的对象
     */
    public static Serializable loadObject(final Context context, final String fileName) {
        // A missing file returns null without opening a stream.
        if (!DeviceUtils.fileExists(context, fileName)) {
            return null;
        }
        Serializable serObj = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            serObj = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            // a stale or truncated file is removed
            if (e instanceof InvalidClassException || e instanceof EOFException) {
                // Only these two exception types delete the file. Any other failure keeps it, and
                // every failure returns null.
                try {
                    File d = context.getFileStreamPath(fileName);
                    d.delete();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }

            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return serObj;
    }

    /**
     * 判断文件是否存在
     *
     * @param context  Context
     * @param fileName 文件名
     * @return 返回是否存在
     */
    public static boolean fileExists(final Context context, final String fileName) {
        File targetFile = context.getFileStreamPath(fileName);
        return targetFile.exists();
    }

    public static String currentTimeString() {
        // "hh" is the 12-hour clock with no AM/PM marker, so 14:05:09 and 02:05:09 both print
        // "02:05:09".
        return new SimpleDateFormat("hh:mm:ss").format(new Date());
    }

    public static String getLocalWifiIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int intaddr = wifiInfo.getIpAddress();
        // WifiInfo holds the address with the first octet in the lowest byte
        return formatIpAddress(Integer.reverseBytes(intaddr));
    }

    public static String formatIpAddress(int inetAddress) {
        return ""
                + (inetAddress >> 24 & 0xFF) + "." + (inetAddress >> 16 & 0xFF)
                + "." + (inetAddress >> 8 & 0xFF) + "."
                + (inetAddress & 0xFF);
    }

    /**
     * Collects every non-loopback, non-link-local, site-local address of all interfaces, each
     * followed by a newline. Returns "" if none are found, or whatever was gathered before a
     * SocketException.
     */
    public static String getLocalIpAddresses(Context context) {
        StringBuilder addresses = new StringBuilder();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()
                            && inetAddress.isSiteLocalAddress()) {
                        addresses.append(inetAddress.getHostAddress().toString() + "\n");
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return addresses.toString();
    }

    private static long lastClickTime;

    /**
     * True when the previous call was 1 to 499 ms earlier. Every call records its time, so calls
     * at 1000, 1300 and 1900 ms give false, true, false. The first call compares with 0 and gives
     * false.
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        //当手机连续两次时间往后调而产生timeD<0时，会产生误判而屏蔽下一次点击事件
        if (timeD < 0) {
            lastClickTime = 0;
        }
        lastClickTime = time;
        // Equal times (timeD 0) and backward clock jumps (negative timeD) both give false.
        return timeD < 500 && timeD > 0;
    }

    public static void hideKeyboard(View focusView) {
        if (focusView != null) {
            Context context = focusView.getContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED in place. A null view is
            // ignored.
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Asks the user whether a web page's origin may have the device location; the choice is not remembered. */
    public static void askLocationAccess(Context context, final String origin, final GeolocationPermissions.Callback callback) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // One listener serves both buttons; only the positive button grants access.
                callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
            }
        };
        // The dialog is not cancelable, so back cannot close the prompt without an answer. The
        // origin is shown in the message.
        new AlertDialog.Builder(context).setTitle("提示").setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", answer).setNegativeButton("拒绝", answer).setCancelable(false).show();
    }

}
