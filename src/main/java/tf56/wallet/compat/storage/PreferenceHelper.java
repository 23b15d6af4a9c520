/*
 * Stores the wallet's strings and serialized objects in one private SharedPreferences file, opened
 * once by init. An object is written with Java serialization and kept as a single-line Base64
 * string, and get reverses both steps. Before init, every read returns the default or null and
 * every write is dropped.
 */
package tf56.wallet.compat.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The wallet's own preferences: strings, and serializable objects kept as Base64 text.
 */
public class PreferenceHelper {

    private static final String NAME = "tf56_wallet";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Only the first call with a non-null context opens the file; later calls change nothing.
        if (preferences == null && context != null) {
            // The application context is used, so the preferences do not hold on to the context
            // passed in.
            preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public static String getString(String key, String defValue) {
        return preferences == null ? defValue : preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    /** Stores a serializable value; null removes the key. */
    public static void put(String key, Object value) {
        if (preferences == null) {
            return;
        }
        if (value == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A value that is not Serializable, or that fails to serialize, throws here; the
            // exception is printed and the old entry stays.
            out.writeObject((Serializable) value);
            out.close();
            // apply writes in the background, but later reads through these preferences see the
            // new value at once.
            preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored value, or null when there is none or it cannot be read. */
    public static Object get(String key) {
        String text = getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
