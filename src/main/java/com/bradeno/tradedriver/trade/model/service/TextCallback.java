/*
 * Callback that receives one text result; ImageUploadCallback sends it the joined image addresses.
 */
package com.bradeno.tradedriver.trade.model.service;

/**
 * 文本回调
 */
public interface TextCallback {
    void onText(String result);
}
