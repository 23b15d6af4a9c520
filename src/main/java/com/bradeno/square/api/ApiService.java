package com.bradeno.square.api;

import android.content.Context;

import com.bradeno.logic.common.BusinessException;

/**
 * API接口
 */

public interface ApiService {
    String getExtraInfo(String p0) throws BusinessException;

    String queryByKey(String p0, String p1) throws BusinessException;

    boolean checkStatus(String p0) throws BusinessException;

    String getCachedValue(String p0) throws BusinessException;

    String getCurrentUserId() throws BusinessException;

    boolean deleteRecord(String p0, String p1) throws BusinessException;

    boolean updateProfile(String p0, String p1, String p2, String p3) throws BusinessException;

    String fetchDetail(String p0) throws BusinessException;

    boolean saveSetting(String p0, String p1, boolean p2) throws BusinessException;

    String fetchAvatarUrl(String p0) throws BusinessException;

    boolean hasPermission(String p0) throws BusinessException;

    /**
     * Nine positional parameters with mixed int and String types. Swapping two ints still
     * compiles, so argument order must be kept by hand.
     */
    String publishContent(int p0, int p1, int p2, int p3, String p4, String p5, String p6, int p7, String p8) throws BusinessException;

    String getSummary(String p0) throws BusinessException;

    String fetchListPage(String p0, int p1) throws BusinessException;

    String fetchSearchResult(String p0, int p1, int p2, String p3) throws BusinessException;

    String submitComment(int p0, String p1, int p2, int p3, String p4) throws BusinessException;

    String fetchRelated(String p0, String p1) throws BusinessException;

    void init(Context p0);

    String requestCode(String p0, String p1) throws BusinessException;

    boolean isBlocked(String p0) throws BusinessException;

    boolean isFavorite(String p0) throws BusinessException;
}
