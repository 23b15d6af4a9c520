/*
 * Checks that the global preferences keep values by type, and that session fields stored encrypted
 * with the app key are read back in clear through AppSessionUtils.
 */
package com.bradeno.baselib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The session is kept in the global preferences: values round-trip by type, the session fields
 * are stored encrypted with the app key and read back in clear through AppSessionUtils.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedPrefsTest {

    @Test
    public void valuesRoundTripAndSessionReadsDecrypted() {
        GlobalInitializer.init(RuntimeEnvironment.getApplication());
        SharedPrefs.put("autoLogin", true);
        SharedPrefs.putLong("mLastUpload", 1700000000000L);
        Map<String, Object> login = new HashMap<String, Object>();
        // AppSessionUtils returns the clear token below only if it decrypts with this same key.
        login.put("token", CryptoUtils.encrypt("tok-123", "tradeDriver"));
        login.put("partyId", CryptoUtils.encrypt("P0001", "tradeDriver"));
        SharedPrefs.putAll(login);
        // Commits the queued writes before any read.
        SharedPrefs.commit();

        assertTrue(SharedPrefs.getBoolean("autoLogin", false));
        assertEquals(1700000000000L, SharedPrefs.get("mLastUpload", 0L));
        assertEquals("tok-123", AppSessionUtils.getToken());
        assertEquals("P0001", AppSessionUtils.getPartyId());
        // The raw stored token differs from the clear text, which shows it was kept encrypted.
        assertFalse("tok-123".equals(SharedPrefs.getString("token", null)));

        // Storing null under the session key clears it, so the session getter then returns null.
        SharedPrefs.put("token", null);
        assertNull(AppSessionUtils.getToken());
    }
}
