/*
 * Turns an image-upload response into one comma-separated string of image addresses and hands it
 * to the stored TextCallback. onSuccess reads the bean's data as a JSON array, drops each entry
 * whose text contains "storage", joins the rest with commas and calls onText once if anything is
 * left. The error, failure and progress callbacks do nothing.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.bradeno.net.listener.ResponseListener;
import com.bradeno.tradedriver.trade.model.entity.UploadImageBean;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
class ImageUploadCallback implements ResponseListener<UploadImageBean> {
    final WayBillRemoteSource waybillService;
    final com.bradeno.tradedriver.trade.model.service.TextCallback textCallback;

    ImageUploadCallback(WayBillRemoteSource waybillService, com.bradeno.tradedriver.trade.model.service.TextCallback textCallback) {
        this.waybillService = waybillService;
        this.textCallback = textCallback;
    }

    @Override
    public void onSuccess(int tag, int state, UploadImageBean uploadImageBean, Headers headers) {
        // A null bean, a bean whose isSuccess is false, or null data ends the call with no
        // callback.
        if(uploadImageBean!=null && uploadImageBean.isSuccess())
        {
            String json = uploadImageBean.getData();
            if(json!=null){
                try {

                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(json);
                    if(jsonArray!=null && jsonArray.length()>0) {
                        StringBuffer sbSrc = new StringBuffer();

                        int jsonLength = jsonArray.length();
                        for (int i = 0; i < jsonLength; i++) {
                            String url = jsonArray.opt(i).toString();
                            // 跳过包含 "storage" 的地址，其余以逗号拼接
                            if(!url.contains("storage"))
                            {
                                // The comma goes before every kept address except the first, so
                                // ["a","x/storage/y","c"] yields "a,c".
                                if (sbSrc.length() > 0)
                                    sbSrc.append(",");
                                sbSrc.append(url);
                            }
                        }
                        // An empty array, or one where every entry contains "storage", leaves the
                        // buffer empty, and then onText is not called.
                        if(sbSrc!=null && sbSrc.toString().length()>0)
                        {
                            textCallback.onText(sbSrc.toString());
                        }
                    }

                } catch (JSONException e) {
                    // A malformed array is only printed here, so the caller gets no callback.
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public void onError(int tag, int errCode, String errorStr) {

    }

    @Override
    public void onFailure(int tag, Exception e) {

    }

    @Override
    public void onProgress(long bytesWrite, long contentLength, boolean done) {

    }
}
