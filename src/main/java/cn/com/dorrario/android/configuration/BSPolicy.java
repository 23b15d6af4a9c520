package cn.com.dorrario.android.configuration;

/**
 * Submission settings: server url, timeout of a try, retries and their backoff.
 */
public class BSPolicy {

    private String url;
    private int timeout = 10000;
    private int retryCount = 1;
    private float backoffMult = 1f;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public float getBackoffMult() {
        return backoffMult;
    }
}
