package cn.com.dorrario.android.utilities;

/**
 * Where fingerprints are submitted; set from the policy when the library starts.
 */
public class ApiConfig {
    public static String serverUrl;
}
