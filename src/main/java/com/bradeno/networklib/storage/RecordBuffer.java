/*
 * Collects network request records in memory and hands them off in batches of ten to a background
 * FlushTask. addRecord is synchronized, so counting, appending and swapping out the list happen
 * atomically per call. On the tenth record the list is copied, cleared and dispatched to the
 * shared thread pool, and FlushTask then writes it through NetworkStore.
 */
package com.bradeno.networklib.storage;

import com.bradeno.baselib.async.ThreadPoolManager;
import com.bradeno.baselib.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordBuffer {

    private static class Holder {
        static RecordBuffer instance = new RecordBuffer();
    }

    public static RecordBuffer getInstance() {
        return Holder.instance;
    }

    private final int flushThreshold = 10;
    private List<NetworkRecord> buffer;
    /**
     * Tracks the number of records in buffer since the last flush, and is reset to zero together
     * with the clear.
     */
    private volatile int pendingCount;

    private RecordBuffer() {
        buffer = new ArrayList<>();
    }


    /**
     * An exception takes priority over logString for the remark. An 80-character logString is cut
     * to its first 50 characters plus "\n", and with neither given the remark stays null. Duration
     * is endTime minus startTime, so swapped times give a negative value.
     */
    public synchronized void addRecord(String url, String method, long startTime, long endTime, int httpCode, String logString, Exception ex) {
        int showLogSize = 50;
        int logLen = 0;
        String logs = null;
        if (ex != null) {
            String exceptionName = ex.getClass().getSimpleName();
            logs = exceptionName + " " + ex.getMessage() + "\n";

        } else if (logString != null) {
            logLen = logString.length();
            if (logLen <= showLogSize) {
                logs = logString.substring(0, logLen);
            } else {
                logs = logString.substring(0, showLogSize);
            }
            logs += "\n";
        }

        NetworkRecord networkRecord = new NetworkRecord();
        long duration = endTime - startTime;

        networkRecord.setDuration(duration);
        networkRecord.setRemark(logs);

        networkRecord.setMethod(method);
        networkRecord.setStartTime(startTime);
        networkRecord.setHttpCode(httpCode);

        networkRecord.setUrl(url);

        pendingCount++;
        buffer.add(networkRecord);

        if (pendingCount >= flushThreshold) {
            LogUtil.debug(RecordBuffer.class.getSimpleName(), "bufferpool=====" + pendingCount);

            //备份
            List<NetworkRecord> backupList = new ArrayList<>();
            pendingCount = 0;
            backupList.addAll(buffer);
            //清空缓存列表
            buffer.clear();
            dispatchBatch(backupList);
        }
    }

    private void dispatchBatch(List<NetworkRecord> dataList) {
        ThreadPoolManager.getInstance().execute(new FlushTask(this, dataList));
    }
}
