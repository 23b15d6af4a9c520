/*
 * Fluent builder that forwards each setter to a single OkRequestHelper made in the private
 * constructor and returns itself for chaining. build hands back that same helper, so later calls
 * on the builder still change it.
 */
package com.bradeno.networklib.http;

import android.util.Pair;

import java.util.List;
import java.util.Map;

import com.bradeno.networklib.http.interf.DownloadListener;
import com.bradeno.networklib.http.interf.MessageListener;
import com.bradeno.networklib.http.interf.ResultListener;
import com.bradeno.networklib.http.interf.StatusListener;

public class OkRequestBuilder {
	
	private OkRequestHelper helper = null;
	
	private OkRequestBuilder() {
		helper = new OkRequestHelper();
	}
	
	public static OkRequestBuilder create() {
		return new OkRequestBuilder();
	}
	
	public OkRequestBuilder setUrl(String url) {
		helper.setUrl(url);
		return this;
	}
	
	public OkRequestBuilder addHeader(String key, String value) {
		helper.addHeader(key, value);
		return this;
	}
	
	public OkRequestBuilder setHeaders(Map<String, String> headers) {
		helper.setHeaders(headers);
		return this;
	}
	
	public OkRequestBuilder setBody(String body) {
		helper.setBody(body);
		return this;
	}
	
	/**
	 * Stores the listener as the helper's MessageListener.
	 */
	public OkRequestBuilder setResultListener(MessageListener listener) {
		helper.setMessageListener(listener);
		return this;
	}
	
	public OkRequestBuilder setParams(Map<String, String> params) {
		helper.setParams(params);
		return this;
	}

	/**
	 * The helper's getCacheKey supplies the key HttpCache stores entries under.
	 */
	public OkRequestBuilder setCache(boolean cacheable, String extra) {
		helper.setCache(cacheable, extra);
		return this;
	}
	
	public OkRequestBuilder setTags(String[] tags) {
		helper.setTags(tags);
		return this;
	}
	
	public OkRequestBuilder setPairs(List<Pair<String, String>> pairs) {
		helper.setPairs(pairs);
		return this;
	}
	
	public OkRequestBuilder setFiles(Map<String, Pair<String, String>> files) {
		helper.setFiles(files);
		return this;
	}
	
	/**
	 * Stores the listener as the helper's ResultListener.
	 */
	public OkRequestBuilder setProgressListener(ResultListener listener) {
		helper.setResultListener(listener);
		return this;
	}
	
	/**
	 * Stores the listener as the helper's DownloadListener.
	 */
	public OkRequestBuilder setErrorListener(DownloadListener listener) {
		helper.setDownloadListener(listener);
		return this;
	}
	/**
	 * Stores the listener as the helper's StatusListener.
	 */
	public OkRequestBuilder setHeaderListener(StatusListener listener) {
		helper.setStatusListener(listener);
		return this;
	}
	
	public OkRequestBuilder setTimeout(int timeout) {
		helper.setTimeout(timeout);
		return this;
	}
	
	/**
	 * Returns the same helper instance on every call, not a copy.
	 */
	public OkRequestHelper build() {
		return helper;
	}
}
