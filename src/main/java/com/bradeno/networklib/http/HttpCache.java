/*
 * Keeps one static disk cache of response bodies, keyed by each request's helper cache key.
 * initCache must run before the other methods, since they use the cache it opens. storeResponse
 * wraps a live response so that reading its body also writes it to a cache entry, and
 * getCachedResponse rebuilds a 200 response from a stored entry.
 */
package com.bradeno.networklib.http;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import com.bradeno.networklib.util.StorageUtils;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.DiskLruCache;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.internal.io.FileSystem;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class HttpCache {
	private static DiskLruCache diskCache = null;
	private static String cacheDir = "";
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void initCache(Context context){
		try {
			// External storage is used when mounted or not removable; the directory is OKHttpCache
			// next to the cache dir, under its parent.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
				cacheDir = context.getExternalCacheDir().getParent()+File.separator+"OKHttpCache";
		    } else {
		    	cacheDir = context.getCacheDir().getParent()+File.separator+"OKHttpCache";
		    }
		} catch(Exception e) {
			e.printStackTrace();
			
			// Any failure above, such as getExternalCacheDir returning null, falls back to the
			// StorageUtils directory, else internal storage.
			File dir = StorageUtils.getCacheDirectory(context, "");
			if (dir != null)
				cacheDir = dir.getParent() + File.separator +  "OKHttpCache";
			else 
				cacheDir = context.getCacheDir().getParent()+File.separator+"OKHttpCache";
		}
		
		try{
			File file = new File(cacheDir);
			if(!file.exists())
				file.mkdirs();
			
			// Opens the cache with app version 0, one value per entry and a size limit of 5 *
			// 1,048,576 = 5,242,880 bytes.
			diskCache = DiskLruCache.create(FileSystem.SYSTEM, file,0,1,5*ONE_MIB);
			// More than 500 names in the directory clears every entry instead of waiting for
			// size-based eviction.
			if(diskCache.getDirectory().list().length > 500) {
				try{
					diskCache.evictAll();//清空已缓存的
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static final long ONE_MIB = 1024 * 1024;
	
	
	/**
	 * With canReusePooled, body bytes go to value 0 of the key's entry and are committed once the
	 * body is read to its end; if edit returns null, for example because the entry is already
	 * being edited, the response is returned unchanged. Otherwise the bytes go to a throwaway
	 * in-memory Buffer, so the helper still sees content but nothing is stored. Any exception
	 * returns the original response.
	 */
	public static Response storeResponse(Response response,Request request,boolean canReusePooled){
		try {
			OkRequestHelper helper = (OkRequestHelper) request.tag();
			String key = helper.getCacheKey();
				
			Sink diskResponseBody = new Buffer();
			DiskLruCache.Editor editor = null;
			if(canReusePooled){
				editor = diskCache.edit(key);
				if (editor == null)
					return response;
				diskResponseBody = editor.newSink(0);
			}
		
			CacheCommitSink commitSink = new CacheCommitSink(diskResponseBody, canReusePooled, editor);
			Response windowed = response.newBuilder()
					.request(request)
					.priorResponse(stripBody(response.priorResponse())) // 存储上一次响应，但是不存储ResponseBody
			        .cacheResponse(stripBody(response.cacheResponse()))// 对上一次currentResponse的cacheResponse采用先去除body再设置的方式
			        .networkResponse(stripBody(response.networkResponse())) // 对上一次currentResponse的networkResponse采用先去除body再设置的方式
			        .build();
			
			BufferedSource cacheBodySource = windowed.body().source();
			BufferedSink sink = Okio.buffer(commitSink);
			CacheTeeSource source = new CacheTeeSource(cacheBodySource,sink,helper);
			
			// The caller gets a body that reads through CacheTeeSource, so the entry fills only as
			// far as the caller reads.
			ResponseBody cacheRepsonseBody = new RealResponseBody(windowed.headers(), Okio.buffer(source));
			response = windowed.newBuilder().body(cacheRepsonseBody).build();
	
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}
	
	 /**
	  * Keeps only status and headers of a linked response; null or body-less responses pass
	  * through unchanged.
	  */
	 private static Response stripBody(Response response) {
		 return response != null && response.body() != null ? response.newBuilder().body(null).build()
						: response;
	  }
	 
	 /**
	  * Returns null when no entry exists or an IOException occurs. The rebuilt response has only
	  * request, HTTP/1.1, code 200 and body, with no stored headers; the snapshot is released when
	  * the body is closed.
	  */
	 public static Response getCachedResponse(Request request){
		 Response response = null;
		try {
			String key = ((OkRequestHelper) request.tag()).getCacheKey();
			 DiskLruCache.Snapshot snapshot = diskCache.get(key);
			 if(snapshot == null)
				 return null;
			 
			Source diskSource = snapshot.getSource(0);
			
			BufferedSource source = Okio.buffer(new CacheSnapshotSource(diskSource,snapshot));
			ResponseBody reponseBody = new CachedResponseBody(source);
			response = new Response.Builder().request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .body(reponseBody).build();
		} catch (IOException e) {
			// 读取缓存失败时返回null
		}
		return response;
	 }
	
	
	 
}
