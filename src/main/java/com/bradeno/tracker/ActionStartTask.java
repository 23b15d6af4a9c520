/*
 * Stores an action's start entry in ActionTracker.pendingStarts on the main looper. The entry is
 * the start time, optionally followed by "-tag" segments. A later start of the same action
 * replaces the earlier entry.
 */
package com.bradeno.tracker;

/**
 * <p>处理Action的开始部分
 * <p>以action作为key,value为startTime,如果有tag标记,那么就是:startTime-tag1-tag2
 */
class ActionStartTask implements Runnable {

    final ActionTracker tracker;
    final String        action;
    final String        startKey;


    ActionStartTask(ActionTracker t, String action, String tag) {
        this.tracker  = t;
        this.action   = action;
        this.startKey = tag;
    }

    @Override
    public void run() {
        ActionTracker.pendingStarts.put(action, startKey);
    }
}
