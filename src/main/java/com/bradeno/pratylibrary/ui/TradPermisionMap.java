/*
 * Maps the same image-field keys to the kind codes that uploadFile puts in the upload URL; a key
 * that is not listed gives null.
 */
package com.bradeno.pratylibrary.ui;

import java.util.HashMap;

@SuppressWarnings("serial")
final class TradPermisionMap extends HashMap<String, String> {
	TradPermisionMap() {
		put("sfzurl", "GRSFZ");
		put("jszurl", "JSZ");
		put("xszurl", "XSZ");
		put("grtpurl", "GRTP");
		put("yyzzurl", "YYZZ");
		put("frsfzurl", "FRSFZ");
		put("zstxurl", "ZSTX");
		put("sfzbmurl", "GRSFZFM");
		put("frsfzbmurl", "FRSFZFM");

	}
}
