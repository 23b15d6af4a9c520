package com.bradeno.lbc.common.base;

import android.content.Context;

import java.util.Map;

/**
 * Describes one request. getUrl is expected to return one of the METHOD_ constants below.
 */
public abstract class RequestConfig {

    /**
     * GET请求方式
     */
    public static final String METHOD_GET = "GET";

    /**
     * POST请求方式
     */
    public static final String METHOD_POST = "POST";

    /**
     * 文件上传请求方式
     */
    public static final String METHOD_FILE_UPLOAD = "FILE_UPLOAD";

    /**
     * 获取接口地址
     */
    public abstract String getUrl();

    /**
     * 获取请求头
     */
    public abstract Map<String, String> getHeaders(Context context);

    /**
     * 获取请求参数
     */
    public abstract Map<String, String> getParams();

    /**
     * 获取接口请求方式
     */
    public abstract String getMethod();

    /**
     * Files to send with a METHOD_FILE_UPLOAD request.
     */
    public abstract String[] getFilePaths();

    public abstract String getTag();
}
