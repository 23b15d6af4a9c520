package com.bradeno.pratylibrary.http.response;

/**
 * 司机信息查询（AuthApi2）的应答：data 为文本，由结果页显示
 */
public class QueryDriverInfoResponse extends DataStringResponse {
}
