package com.bradeno.baselib.entity;

/**
 * 当前一次分享的内容与统计参数。ShareActivity 从启动它的 Intent 中读入（"sharePlugin" 为 "true" 时），
 * 分享成功后据 shareFromType 上报。
 */
public class ShareInfo {

	public static String shareTitle;
	public static String shareContent;
	public static String shareUrl;
	/** 分享渠道：1 QQ，2 微信，3 微信朋友圈，4 QQ空间，5 短信。 */
	public static int[] shareType = {1, 2, 3, 4, 5};
	/** 网络图片地址；为空时用本地图片 shareImg（资源 id）。 */
	public static String shareImgeurl;
	public static int shareImg;
	/** 分享来源："fromBrocast"、"fromActivity" 或 "fromCircle"。 */
	public static String shareFromType = "";
	public static String shareBid;
	public static String shareSource;
	public static String merchantname;
	public static String sharemodule;
	public static String shareContentId;
	public static String shareTradeEventUrl;
	public static String token;
}
