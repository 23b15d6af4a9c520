/*
 * Takes the part of a URL after the last slash, cutting off the query first: a/b/c.png?v=2 gives
 * c.png, and a trailing slash gives an empty name.
 */
package com.bradeno.baselib.utils;

/**
 * 由地址得到本地文件名：取最后一个 "/" 之后、"?" 之前的部分。
 */
public class FileNameUtils {

	public static String fromUrl(String url) {
		if (url == null) {
			return "";
		}
		String name = url;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		int slash = name.lastIndexOf('/');
		return slash >= 0 ? name.substring(slash + 1) : name;
	}
}
