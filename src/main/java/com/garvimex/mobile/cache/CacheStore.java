package com.garvimex.mobile.cache;

import android.content.Context;

import java.util.List;

/**
 * Local store of the SDK's records (one table per class; where: an SQL condition).
 */
public interface CacheStore {

    void init(Context context);

    void flush();

    void save(Class<?> clazz, Object o);

    boolean exists(Class<?> clazz, String where);

    List<Object> query(Class<?> clazz, String where);
}
