/*
 * Declares the server calls the square feature relies on: ad clicks, notices, topics, channel
 * lookup, posts and "Dynamic" entries, comments, praise, reports, shares, messages and a
 * sensitive-word check. Every method except init returns either a String or a boolean and declares
 * BusinessException for failures. Callers get raw String payloads back and must parse them.
 */
package com.bradeno.square.api;

import android.content.Context;

import com.bradeno.logic.common.BusinessException;

/**
 * API接口
 */

public interface ApiService {
    String recordAdClick(String advertId) throws BusinessException;

    String getNoticeContent(String topicId, String channelsId) throws BusinessException;

    boolean deleteDynamic(String id) throws BusinessException;

    String getShareAdDetail(String richMediaId) throws BusinessException;

    String getTopicList() throws BusinessException;

    boolean reportDynamic(String sourceId, String text) throws BusinessException;

    boolean addComment(String type, String id, String beDiscussId, String content) throws BusinessException;

    String checkDynamicExists(String id) throws BusinessException;

    boolean setPraise(String id, String type, boolean praise) throws BusinessException;

    String getPostDetail(String id) throws BusinessException;

    boolean deleteComment(String id) throws BusinessException;

    String getShareList(int start, int size, int topicId, int category, String userId, String operatorId, String seq, int sign, String addTime) throws BusinessException;

    String getChannelId(String city) throws BusinessException;

    String getMessageList(String skipCount, int max) throws BusinessException;

    String getCommentList(String id, int start, int size, String relationId) throws BusinessException;

    String getNearbyPosts(int start, String id, int size, int topicId, String inputEndTime) throws BusinessException;

    String updateMessageStatus(String messageId, String action) throws BusinessException;

    /**
     * The only method that returns nothing and declares no checked exception; it takes the Context
     * the implementation needs before other calls.
     */
    void init(Context context);

    String recordShare(String id, String channel) throws BusinessException;

    boolean checkSensitiveWord(String text) throws BusinessException;

    boolean updateCircleMessages(String ids) throws BusinessException;
}
