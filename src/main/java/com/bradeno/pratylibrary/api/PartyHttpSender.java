/*
 * Sends one member request through HttpRequester, passing requestCode and the expected response
 * class along with it.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.http.BaseRequestConfig;
import com.bradeno.pratylibrary.http.HttpRequester;

/**
 * 会员接口的发送入口：每次请求用一个新的 HttpRequester 发出，结果交给 callback。
 */
public class PartyHttpSender {

    /**
     * Because each call builds its own requester, no requester object is shared between calls.
     */
    public static void send(Context context, BaseRequestConfig request, HttpRequester.Callback2 callback, int requestCode, Class clazz) {
        new HttpRequester().send(context, request, callback, requestCode, clazz);
    }
}
