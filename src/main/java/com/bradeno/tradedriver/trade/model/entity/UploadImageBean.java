package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.logic.common.BaseMsg;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the image upload: the stored images with their urls.
 */
public class UploadImageBean extends BaseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    @HttpSerializer.a_2(a = Data.class)
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * One stored image.
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        private String url;

        public String getUrl() {
            return url;
        }
    }

}
