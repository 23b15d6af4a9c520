/*
 * A Runnable that passes its stored key to parseEventConfig on its JobHandler when run.
 */
package com.bradeno.track;

class StringTask implements Runnable {
    final JobHandler jobHandler;
    final String key;

    StringTask(JobHandler jobHandler, String key) {
        this.jobHandler = jobHandler;
        this.key = key;
    }

    @Override
    public void run() {
        jobHandler.parseEventConfig(key);
    }
}
