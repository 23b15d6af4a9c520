/*
 * Wraps one private SharedPreferences file chosen by open, and every getter and setter checks that
 * open has run. Until then the getters return false, 0 or null and ignore the default, and the
 * setters store nothing and return false. The setters write with commit, so they block until the
 * value is saved and return whether that succeeded.
 */
package tf56.tradedriver.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferencesHelper {
	private SharedPreferences prefs = null;
	
	public PreferencesHelper()
	{
		
	}
	
	public void open(Context context,String fileName)
	{
		prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}
	
	public boolean getBoolean(String key,boolean defaultValue)
	{
		boolean ret = false;
		
		if(prefs != null)
			ret = prefs.getBoolean(key, defaultValue);
		
		return ret;
	}
	
	public boolean putBoolean(String key,boolean value)
	{
		boolean ret = false;
		
		if(prefs != null)
		{
			Editor edit = prefs.edit();
			edit.putBoolean(key, value);
			ret = edit.commit();
		}
		
		return ret;
	}
	
	public int getInt(String key,int defaultValue)
	{
		int ret = 0;
		
		if(prefs != null)
			ret = prefs.getInt(key, defaultValue);
		
		return ret;
	}
	
	public boolean putInt(String key,int value)
	{
		boolean ret = false;
		
		if(prefs != null)
		{
			Editor edit = prefs.edit();
			edit.putInt(key, value);
			ret = edit.commit();
		}
		
		return ret;
	}

	public String getString(String key, String defaultValue)
	{
		String ret = null;

		if(prefs != null)
			ret = prefs.getString(key, defaultValue);

		return ret;
	}

	public boolean putString(String key, String value)
	{
		boolean ret = false;

		if(prefs != null)
		{
			Editor edit = prefs.edit();
			edit.putString(key, value);
			ret = edit.commit();
		}

		return ret;
	}

	/**
	 * defaultValue here, and value in putLong, are unboxed, so a null throws once open has run.
	 */
	public long getLong(String key,Long defaultValue)
	{
		long ret = 0;

		if(prefs != null)
			ret = prefs.getLong(key, defaultValue);

		return ret;
	}

	public boolean putLong(String key,Long value)
	{
		boolean ret = false;

		if(prefs != null)
		{
			Editor edit = prefs.edit();
			edit.putLong(key, value);
			ret = edit.commit();
		}

		return ret;
	}

}
