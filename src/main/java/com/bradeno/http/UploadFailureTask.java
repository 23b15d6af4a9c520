package com.bradeno.http;

/**
 * Reports an instantiation or JSON fill failure from onSuccess to onFailure.
 */
class UploadFailureTask implements Runnable {
    final MultiPartUploadListener listener;
    final int code;
    final Exception error;

    UploadFailureTask(MultiPartUploadListener listener, int code, Exception error) {
        this.listener = listener;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onFailure(this.code, this.error);
        }
    }
}
