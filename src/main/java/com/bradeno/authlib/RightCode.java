package com.bradeno.authlib;

/**
 * Right codes of the goods and square functions (driver app, production service).
 */
public class RightCode {
    /** 拨打电话 */
    public static final String GOODS_BODADIANHUA = "591";
    /** 聊天 */
    public static final String GOODS_LIAOTIAN = "594";
    /** 广场私聊 */
    public static final String SQUARE_LIAOTIAN = "598";
    /** 发布成交 */
    public static final String GOODS_FABUCHENGJIAO = "575";
    /** 付信息费 */
    public static final String GOODS_FUXINXIFEI = "595";
    /** 关注路线 */
    public static final String GOODS_GUANZHULUXIAN = "508";
}
