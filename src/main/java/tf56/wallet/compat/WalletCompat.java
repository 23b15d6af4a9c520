/*
 * Gives the app one process-wide entry point that forwards to the compat helpers: a connection
 * manager, preference storage, JSON access, hashing, app and device details, and text watching.
 * The one instance owns a single ConnectionManager, so connect, disconnect, cancelRequest and
 * applyPosition all act on the same connection. initStorage hands a context to PreferenceHelper,
 * which getPreferenceObject and putObject then read and write.
 */
package tf56.wallet.compat;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import tf56.wallet.compat.storage.PreferenceHelper;
import tf56.wallet.compat.utils.AppInfoUtil;
import tf56.wallet.compat.utils.ConnectionManager;
import tf56.wallet.compat.utils.DeviceUtil;
import tf56.wallet.compat.utils.HashUtils;
import tf56.wallet.compat.utils.JsonUtils;
import tf56.wallet.compat.utils.LogUtils;
import tf56.wallet.compat.utils.LogWriter;
import tf56.wallet.compat.utils.Md5Utils;
import tf56.wallet.compat.utils.SimpleTextWatcher;
import tf56.wallet.compat.utils.ValidationUtils;
import tf56.wallet.compat.utils.ViewFinder;

public class WalletCompat {

	private ConnectionManager client = new ConnectionManager();

	/**
	 * The holder class is loaded only on the first getInstance call, so the instance is built
	 * lazily, and JVM class initialisation builds it once even under concurrent calls.
	 */
	static class SingletonHolder {
		static WalletCompat instance = new WalletCompat();
	}

	public static WalletCompat getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * The listener is reached through ConnectCallback when connecting completes; if disconnect or
	 * connect throws, the error is printed and onFinished is still called, so a waiting caller is
	 * always released.
	 */
	public void connect(Context context, String serverUrl, Callback2 listener) {
		try {
			if(client != null){
            	client.disconnect();
            }
			client.connect(context, serverUrl, new ConnectCallback(this, listener));
		} catch (Exception ex) {
			ex.printStackTrace();
			if (listener != null) {
				listener.onFinished();
			}
		}
	}

	/**
	 * Failures are swallowed so callers can disconnect or cancel without handling errors,
	 * including when nothing is connected.
	 */
	public void disconnect() {
		try {
			client.disconnect();
		} catch (Exception ex) {
		}
	}

	public void cancelRequest(String tag) {
		try {
			client.cancelRequest(tag);
		} catch (Exception ex) {
		}
	}

	/**
	 * position must be non-null; its three ints are passed in first, second, third order, each 0
	 * unless set.
	 */
	public void applyPosition(Triple position) {
		client.applyPosition(position.getFirst(), position.getSecond(), position.getThird());
	}
	
	public String getVersionName(Context context)
	{
		return AppInfoUtil.getVersionName(context);
	}
	public String getPackageName(Context context)
	{
		return AppInfoUtil.getPackageName(context);
	}
	
	public void writeLog(String str)
	{
		LogWriter.write(str);
	}
	
	public void logDebug(String name, String value)
	{
		// Only writes name and value to the debug log; putObject is what stores a value.
		LogUtils.logDebugTagged(name, value);
	}
	
	public JSONObject getJsonObjectAt(JSONArray array, int index)
	{
		return JsonUtils.getJSONObjectAt(array, index);
	}
	
	public JSONObject parseJson(String json)
	{
		return JsonUtils.parseJsonObject(json);
	}
	
	
	public String getJsonString(JSONObject json, String name)
	{
		return JsonUtils.getStringOrNull(json, name);
	}
	
	public String hashString(String name)
	{
		return HashUtils.hashString(name);
	}
	
	public void initStorage(Context context)
	{
		PreferenceHelper.init(context);
	}
	
	public Object getPreferenceObject(String name)
	{
		return PreferenceHelper.get(name);
	}
	
	public String md5Hex(String name)
	{
		return Md5Utils.md5Hex(name);
	}
	
	public void putObject(String name, Object value)
	{
		PreferenceHelper.put(name, value);
	}

	public boolean isValid(String val)
	{
		return ValidationUtils.isValid(val);
	}
	
	public <T extends View> T findViewById(View vParent,int id)
	{
		return ViewFinder.findViewCached(vParent, id);
	}
	
	public String getDeviceId(Context context)
	{
		return DeviceUtil.getDeviceId(context);
	}
	
	public String getMetaData(Context context, String key)
	{
		return DeviceUtil.getMetaDataString(context, key);
	}
	
	public String getDeviceModel()
	{
		return DeviceUtil.getDeviceModel();
	}
	
	public String getSerialNumber()
	{
		return DeviceUtil.getSerialNumber();
	}
	
	/**
	 * Gives the first non-loopback address of any network interface, which may be IPv6, or null
	 * when there is none.
	 */
	public String getIpAddress()
	{
		return DeviceUtil.getIpAddress2();
	}
	
	public String getMacAddress(Context context)
	{
		return DeviceUtil.getMacAddress(context);
	}
	
	
	/**
	 * Each call builds a new watcher that the caller must attach to a text field itself; a null
	 * listener yields a watcher that reports nothing.
	 */
	public TextWatcher addTextChangedListener(String filter,StringCallback listener)
	{
		return new SimpleTextWatcher(filter,new TextCallbackAdapter(this,listener));
	}

	public static interface Callback2 {
		void onFinished();
	}
	
	public static interface StringCallback
	{
		void onPair(String arg1,String arg2);
	}

	/**
	 * Mutable holder of three ints for applyPosition; unset values stay 0.
	 */
	public static class Triple {

		private int first;
		private int second;
		private int third;

		public int getFirst() {
			return first;
		}

		public void setFirst(int first) {
			this.first = first;
		}

		public int getSecond() {
			return second;
		}

		public void setSecond(int second) {
			this.second = second;
		}

		public int getThird() {
			return third;
		}

		public void setThird(int third) {
			this.third = third;
		}
	}
}
