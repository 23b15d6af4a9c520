/*
 * Singleton entry point for the square module's requests: each public method takes its arguments
 * plus a ResultHandler and constructs one task object, passing this service so the task can reach
 * the shared api field. No method here returns a value; results reach callers only through the
 * handler. InitTask, GetShareDetailTask, RecordShareTask, RecordAdClickTask and UpdateMessagesTask
 * each call the matching api method in doInBackground and send its result through sendSuccess.
 */
package com.bradeno.square.api;

import android.content.Context;

import com.bradeno.logic.common.ResultHandler;

public class SquareService {

    /**
     * Created once with the singleton; every task reads service.api, so replacing this
     * package-private field changes the backend for all later requests.
     */
    ApiService api = new SquareApiImpl();

    private SquareService() {
    }

    /**
     * Holder idiom: the JVM creates the instance when SingletonHolder is first loaded, on the
     * first getInstance call, and class initialization makes that creation happen once across
     * threads.
     */
    private static class SingletonHolder {
        static SquareService instance = new SquareService();
    }

    public static SquareService getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The new task is not stored anywhere; this method keeps no reference to it.
     */
    public void init(Context context, ResultHandler handler) {
        new InitTask(this, handler, context);
    }

    public void checkDynamicExists(String id, ResultHandler handler) {
        new StringFetchCall(this, handler, id);
    }

    public void getTopicList(ResultHandler handler) {
        new NoArgCall(this, handler);
    }

    public void deleteDynamic(String id, ResultHandler handler) {
        new BooleanLookupCall(this, handler, id);
    }

    public void deleteComment(String id, ResultHandler handler) {
        new BooleanStringCall(this, handler, id);
    }

    public void getPostDetail(String id, ResultHandler handler) {
        new StringRemoveCall(this, handler, id);
    }

    public void setPraise(String id, String type, boolean flag, ResultHandler handler) {
        new FlaggedPairCall(this, handler, id, type, flag);
    }

    public void checkSensitiveWord(String text, ResultHandler handler) {
        new StringCheckCall(this, handler, text);
    }

    public void addComment(String type, String id, String newValue, String content, ResultHandler handler) {
        new QuadStringCheckCall(this, handler, type, id, newValue, content);
    }

    /**
     * lastId is handed to UpdateMessagesTask, which sends it unchanged as the messageids
     * parameter.
     */
    public void updateCircleMessages(String lastId, ResultHandler handler) {
        new UpdateMessagesTask(this, handler, lastId);
    }

    public void getShareAdDetail(String richMediaId, ResultHandler handler) {
        new GetShareDetailTask(this, handler, richMediaId);
    }

    public void recordShare(String contentId, String channel, ResultHandler handler) {
        new RecordShareTask(this, handler, contentId, channel);
    }

    public void recordAdClick(String advertId, ResultHandler handler) {
        new RecordAdClickTask(this, handler, advertId);
    }

    public void getChannelId(String city, ResultHandler handler) {
        new StringLookupCall(this, handler, city);
    }

    public void getNearbyPosts(int start, String id, int size, int limit, String lastId, ResultHandler handler) {
        new FilteredPageCall(this, handler, start, id, size, limit, lastId);
    }

    public void getShareList(int start, int size, int limit, int sign, String userId, String operatorId, String type, int flag, String lastId, ResultHandler handler) {
        new RecordSaveCall(this, handler, start, size, limit, sign, userId, operatorId, type, flag, lastId);
    }

    public void updateMessageStatus(String id, String action, ResultHandler handler) {
        new PairQueryCall(this, handler, id, action);
    }

    public void getNoticeContent(String topicId, String channelsId, ResultHandler handler) {
        new PairUpdateCall(this, handler, topicId, channelsId);
    }

    public void getMessageList(String lastId, int max, ResultHandler handler) {
        new StringIndexCall(this, handler, lastId, max);
    }

    public void getCommentList(String id, int start, int size, String lastId, ResultHandler handler) {
        new PagedSearchCall(this, handler, id, start, size, lastId);
    }

    public void reportDynamic(String key, String text, ResultHandler handler) {
        new PairCheckCall(this, handler, key, text);
    }
}
