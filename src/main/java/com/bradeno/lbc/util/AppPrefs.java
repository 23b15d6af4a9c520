/*
 * Stores plain key/value settings and two short most-recent-first lists in one private
 * SharedPreferences file. Each list is kept as a single string joined with "\n". getList splits
 * that string and putFirst rebuilds it, so every list read and write goes through those two
 * helpers. Writes use apply(), so they reach disk asynchronously. When no Context is available,
 * every write is dropped and every read returns null or the given default.
 */
package com.bradeno.lbc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradeno.baselib.global.GlobalConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 生活圈插件自己的本地存储：城市、定位、搜索历史和接口缓存。
 */
public class AppPrefs {
    private static final String PREFS_NAME = "lbc_prefs";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_CHOSEN_CITIES = "chosen_cities";
    // 搜索历史和常选城市中用来分隔各项的字符
    private static final String SEPARATOR = "\n";
    private static final int MAX_SEARCH_HISTORY = 10;
    private static final int MAX_CHOSEN_CITIES = 3;

    private static SharedPreferences prefs() {
        Context context = GlobalConfig.getContext();
        // A null context from GlobalConfig yields null here, which every caller checks instead of
        // failing.
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }

    /**
     * 搜索历史，最近的在前。
     */
    public static List<String> getSearchHistory() {
        return getList(KEY_SEARCH_HISTORY);
    }

    /**
     * 把关键字放到搜索历史最前面（已有的移到最前），最多保留 10 条。
     */
    public static void saveSearchHistory(String keyword) {
        putFirst(KEY_SEARCH_HISTORY, keyword, MAX_SEARCH_HISTORY);
    }

    public static void addSearchHistory(String keyword) {
        saveSearchHistory(keyword);
    }

    public static void clearSearchHistory() {
        // Storing null leaves nothing readable under the key, so getList then returns an empty
        // list.
        putString(KEY_SEARCH_HISTORY, null);
    }

    /**
     * 记下用户选过的城市（最近的在前，最多 3 个），选城市页作为热门城市显示。
     */
    public static void setChosenCity(String city) {
        putFirst(KEY_CHOSEN_CITIES, city, MAX_CHOSEN_CITIES);
    }

    public static void saveCity(String city) {
        setChosenCity(city);
    }

    public static List<String> getHotCities() {
        return getList(KEY_CHOSEN_CITIES);
    }

    /**
     * Always returns a new, modifiable list. It is empty when nothing is stored, which lets
     * putFirst edit it in place.
     */
    private static List<String> getList(String key) {
        String saved = getString(key);
        List<String> items = new ArrayList<String>();
        if (!StringUtils.isEmpty(saved)) {
            items.addAll(Arrays.asList(saved.split(SEPARATOR)));
        }
        return items;
    }

    private static void putFirst(String key, String item, int max) {
        // Null, empty or blank items are ignored, so the stored list never gains an empty entry.
        if (StringUtils.isEmpty(item)) {
            return;
        }
        // Trimming before the duplicate check makes " abc" and "abc" count as the same entry.
        item = item.trim();
        List<String> items = getList(key);
        // Moves an existing equal entry to the front instead of storing it twice. For example,
        // saving "b" to [a, b, c] gives [b, a, c].
        items.remove(item);
        items.add(0, item);
        // Drops the oldest entries from the end. For example, with a maximum of 3, saving D to [A,
        // B, C] gives [D, A, B].
        while (items.size() > max) {
            items.remove(items.size() - 1);
        }
        StringBuilder builder = new StringBuilder();
        for (String saved : items) {
            if (builder.length() > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(saved);
        }
        putString(key, builder.toString());
    }
}
