package com.bradeno.pratylibrary.http.response;

/**
 * 剩余查询次数（AuthApi2）的应答：data 为文本，由结果页显示
 */
public class QueryCountResponse extends DataStringResponse {
}
