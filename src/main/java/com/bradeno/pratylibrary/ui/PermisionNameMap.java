/*
 * Fixed lookup from the image-field keys such as "sfzurl" to Chinese display labels, filled once
 * by the constructor; TradPermisionMap uses the same nine keys.
 */
package com.bradeno.pratylibrary.ui;

import java.util.HashMap;

@SuppressWarnings("serial")
final class PermisionNameMap extends HashMap<String, String> {
	PermisionNameMap() {
		put("sfzurl", "个人身份证");
		put("jszurl", "驾驶证");
		put("xszurl", "行驶证");
		put("grtpurl", "个人图片");
		put("yyzzurl", "营业执照");
		put("frsfzurl", "法人身份证");
		put("zstxurl", "真实头像");
		put("sfzbmurl", "个人身份证反面");
		put("frsfzbmurl", "法人身份证反面");

	}
}
