/*
 * Reads this app's own package record from the PackageManager to report its version code, version
 * name and package name. Each lookup uses the context's package name; on NameNotFoundException the
 * code falls back to 0 and the two names to null.
 */
package tf56.wallet.compat.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    public static Integer getVersionCode(Context context) {
        Integer versionCode = 0;
        try {
            String pkName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pkName.toString(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore versionCode
        }

        return versionCode;
    }
    
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName.toString(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore versionName
        }
        return versionName;
    }
    
    public static String getPackageName(Context context)
    {
    	String packageName = null;
    	try {
				// The lookup uses the app's own name, so a successful result equals
				// context.getPackageName().
				packageName = context.getPackageManager().getPackageInfo(context.getPackageName(),0).packageName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		
		return packageName;
    }
}
