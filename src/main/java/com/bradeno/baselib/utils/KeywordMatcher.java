/*
 * Finds the longest stored keyword contained in a piece of text. setKeywords trims the entries,
 * drops blank ones and sorts them longest first, which lets match stop at the first hit.
 */
package com.bradeno.baselib.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 关键词匹配：在一段识别出的文字中找出所含的最长关键词（如地名），找不到时返回原文字。
 */
public class KeywordMatcher {

	private final List<String> keywords = new ArrayList<String>();

	/** 设置关键词（按 UTF-8 规范化后保存）。 */
	public void setKeywords(List<String> list) throws UnsupportedEncodingException {
		keywords.clear();
		if (list != null) {
			for (String k : list) {
				if (k != null && k.trim().length() > 0) {
					keywords.add(new String(k.trim().getBytes("UTF-8"), "UTF-8"));
				}
			}
		}
		// Sorts by descending length. Collections.sort is stable, so keywords of equal length keep
		// their input order.
		Collections.sort(keywords, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return b.length() - a.length();
			}
		});
	}

	public String match(String text) {
		if (text == null) {
			return "";
		}
		// Example: with the keywords abc and ab, the text xabcy returns abc, because abc is tested
		// first.
		for (String k : keywords) {
			if (text.contains(k)) {
				return k;
			}
		}
		// Without a hit the input text itself is returned.
		return text;
	}
}
