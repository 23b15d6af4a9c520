/*
 * A Runnable that calls sendNetState(false) on its JobHandler when run.
 */
package com.bradeno.track;

class FlushTask implements Runnable {
    final JobHandler jobHandler;

    FlushTask(JobHandler jobHandler) {
        this.jobHandler = jobHandler;
    }

    @Override
    public void run() {
        jobHandler.sendNetState(false);
    }
}
