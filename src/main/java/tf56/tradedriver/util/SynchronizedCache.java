/*
 * Keeps two string-keyed maps, one of JSONObject and one of any object, guarded by a single
 * ReentrantLock. The get, take and put methods wait up to 50 seconds for the lock. If the lock is
 * not obtained, or the wait is interrupted, they return null without touching the map.
 * clearJsonCache waits without a time limit. Each put returns the value the key held before.
 */
package tf56.tradedriver.util;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class SynchronizedCache {

    private final ReentrantLock lock = new ReentrantLock();
    private final int capacity = 50;
    private HashMap<String, Object> objectCache = new HashMap<String, Object>();
    private HashMap<String, JSONObject> jsonCache = new HashMap<String, JSONObject>();

    public SynchronizedCache() {
        super();
    }

    /**
     * 清空缓存
     */
    public void clearJsonCache() {
        // Unlocked in finally, so the lock is freed even if clear throws.
        lock.lock();
        try {
            jsonCache.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 得到Json
     */
    public JSONObject getJson(String key) {
        return takeJson(key, false);
    }

    /**
     * 取得Json并可选地删除
     *
     * @param remove 是否删除
     */
    public JSONObject takeJson(String key, boolean remove) {
        JSONObject ret = null;
        try {
            // tryLock can return false on timeout; ret then stays null, the same as for a missing
            // key.
            if (lock.tryLock(50, TimeUnit.SECONDS)) {

                if (jsonCache != null) {
                    // Removal stores null under the key rather than deleting it, so the key stays
                    // in the map and later gets return null.
                    if (remove)
                        ret = jsonCache.put(key, null);
                    else
                        ret = jsonCache.get(key);
                }

                lock.unlock();
            }
        } catch (Exception ex) {

        }

        return ret;
    }

    /**
     * 放入Json
     *
     * @param value Json对象
     */
    public JSONObject putJson(String key, JSONObject value) {
        JSONObject ret = null;
        try {
            if (lock.tryLock(50, TimeUnit.SECONDS)) {

                ret = jsonCache.put(key, value);

                lock.unlock();
            }
        } catch (Exception ex) {

        }
        return ret;
    }

    /**
     * 得到对象
     */
    public Object getObject(String key) {
        return takeObject(key, false);
    }

    /**
     * 取得对象并可选地删除
     *
     * @param remove 是否删除
     */
    public Object takeObject(String key, boolean remove) {
        Object ret = null;
        try {
            if (lock.tryLock(50, TimeUnit.SECONDS)) {

                if (remove) {
                    // Only keys already present are set to null, so taking an absent key adds no
                    // entry.
                    if (objectCache.containsKey(key))
                        ret = objectCache.put(key, null);
                } else
                    ret = objectCache.get(key);

                lock.unlock();
            }
        } catch (Exception ex) {

        }
        return ret;
    }

    /**
     * 放入对象
     *
     * @param value 对象
     */
    public Object putObject(String key, Object value) {
        Object ret = null;
        try {
            if (lock.tryLock(50, TimeUnit.SECONDS)) {

                ret = objectCache.put(key, value);

                lock.unlock();
            }
        } catch (Exception ex) {

        }
        return ret;
    }

}
