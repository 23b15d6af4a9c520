// Stand-in for the apkplug trust catalogue query.
package com.apkplug.trust.net.requests;

public class GetPlugInfoRequest {

    private int limit = 20;
    private boolean need_para;
    private boolean need_info;
    private boolean need_diff;
    private boolean need_icon;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setNeed_para(boolean need_para) {
        this.need_para = need_para;
    }

    public void setNeed_info(boolean need_info) {
        this.need_info = need_info;
    }

    public void setNeed_diff(boolean need_diff) {
        this.need_diff = need_diff;
    }

    public void setNeed_icon(boolean need_icon) {
        this.need_icon = need_icon;
    }
}
