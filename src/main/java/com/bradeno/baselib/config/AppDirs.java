/*
 * Keeps app storage directory paths in one static JsonCache shared by the whole process, and
 * builds subdirectory paths under a root path. initRootDir must run first: it gets the root from
 * FileUtils, creates it and stores it under ROOT_DIR_KEY. The tmp, download, assets, voice and
 * no-media helpers read that entry and return false or null until it exists. Subpaths are made by
 * appending a name and File.separator to the root, and most getters also create the directory they
 * return. The copy methods write bundled asset files into a target directory, recursing into asset
 * subfolders.
 */
package com.bradeno.baselib.config;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.CacheFiles;
import com.bradeno.baselib.utils.CacheWriter;
import com.bradeno.baselib.utils.FileUtils;
import com.bradeno.baselib.utils.JsonCache;
import com.bradeno.baselib.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

@NBSInstrumented
public class AppDirs {
	/**
	 * Keys for the shared cache: initRootDir, initTmpDir and initDownloadDir store their paths
	 * under these, and getRootDir and getTmpDir read them back.
	 */
	public static final String ROOT_DIR_KEY = "rootDir";
	public static final String TMP_DIR_KEY = "tmpDir";
	public static final String DOWNLOAD_DIR_KEY = "downloadDir";
	
	public static final String ASSETS_DIR_NAME = "assets";
	public static final String NO_MEDIA_DIR_NAME = ".nomedia";
	public static final String VOICE_DIR_NAME = "voice";
	
	/**
	 * One cache for all static methods, so values put by any caller are seen process-wide;
	 * clearAll only delegates to its clear.
	 */
	private static JsonCache jsonCache = new JsonCache();
	
	public static void clearAll() {
		jsonCache.clear();
	}
	
	public static JSONObject getJson(String key) {
		return jsonCache.getJson(key);
	}
	
	public static Object get(String key) {
		return jsonCache.get(key);
	}
	
	/**
	 * The byFile flag is passed straight to the cache, which decides what it selects.
	 */
	public static Object get(String key, boolean byFile) {
		return jsonCache.get(key, byFile);
	}
	
	public static Object put(String key, Object obj) {
		return jsonCache.put(key, obj);
	}
	
	public static JSONObject putJson(String key, JSONObject json) {
		return jsonCache.putJson(key, json);
	}
	
	/** 写入缓存文件并更新内存缓存 */
	private static boolean saveJson(String key, JSONObject json) {
		// A null json still saves an empty string under the key instead of skipping the write, and
		// both branches then put json in memory, null included.
		if (json != null) {
			// json is non-null in this branch, so the instanceof test always picks the
			// instrumented toString.
			String data = (json instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString((JSONObject)json) : json.toString();
			CacheWriter.save(key, data);
			putJson(key, json);
		}
		else {
			CacheWriter.save(key, "");
			putJson(key, json);
		}
		// Returns true whatever happens, since the result of CacheWriter.save is not checked.
		return true;
	}
	
	/** 先读内存缓存，没有时从缓存文件读取 */
	private static JSONObject readJsonOrFile(String key) {
		// Memory is checked first; the file is read only on a miss, and a parsed value is put back
		// so later calls skip the file.
		JSONObject json = getJson(key);
		if (json == null) {
			String data = CacheFiles.load(key);
			if (data != null) {
				// Parse errors are swallowed and json stays null, so a corrupt file looks like a
				// missing one and is read again on every call.
				try {
					json = NBSJSONObjectInstrumentation.init(data);
					putJson(key, json);
				} catch (Exception e) {
				}
			}
		}
		return json;
	}
    
    public static boolean initRootDir(Context context) {
    	boolean result = false;

        // When FileUtils gives no root, nothing is stored and false is returned, which leaves
        // every root-based helper below returning false or null.
        String rootDir = FileUtils.getRootDirPath(context);
        if (rootDir != null) {
        	FileUtils.makeDirs(rootDir);
			// Stored whether or not makeDirs managed to create the directory, since its result is
			// not checked.
			put(ROOT_DIR_KEY, rootDir);
			result = true;
        }
        return result;
    }

	public static String getRootDir() {
		String rootDir = null;
		Object obj = get(ROOT_DIR_KEY);
		if (obj != null) {
			rootDir = (String)obj;
		}
		return rootDir;
	}

	public static boolean initTmpDir() {
		boolean result = false;

		String rootDir = getRootDir();
		if (rootDir != null) {
			// Plain concatenation: root "/x/app/" gives "/x/app/tmp/", so the stored root must
			// already end with a separator or the names run together.
			String tempDir = rootDir + "tmp" + File.separator;
			FileUtils.makeDirs(tempDir);
			// getTmpDir reads only this entry, so it returns null until this has run, even when
			// the root is set.
			put(TMP_DIR_KEY, tempDir);
			result = true;
		}
		return result;
	}
	
	/**
	 * context is not used; the path depends only on the stored root.
	 */
	public static boolean initDownloadDir(Context context) {
		boolean result = false;
		
		String rootDir = getRootDir();
		if (rootDir != null) {
			String downloadDir = rootDir + "download" + File.separator;
			FileUtils.makeDirs(downloadDir);
			// getDownloadDir rebuilds the same path from the root instead of reading this entry,
			// so it works even when this init was never called.
			put(DOWNLOAD_DIR_KEY, downloadDir);
			
			result = true;
		}
		return result;
	}
	
	/** 下载目录 */
	public static String getDownloadDir() {
		String downloadDir = null;
		String rootDir = getRootDir();
		if (rootDir != null) {
			downloadDir = rootDir + "download" + File.separator;
			// Creates the directory on every call, so callers can write into the returned path
			// straight away.
			FileUtils.makeDirs(downloadDir);
		}
		return downloadDir;
	}
	
	/** 临时下载目录 */
    @SuppressWarnings("unused")
	public static String getTempDownloadDir() {
		String tempDir = null;
		String rootDir = getRootDir();
		if (rootDir != null) {
			tempDir = rootDir + "tempdownload" + File.separator;
			FileUtils.makeDirs(tempDir);
		}
		return tempDir;
	}
	
	public static String getTmpDir() {
		String tmpDir = null;
		Object obj = get(TMP_DIR_KEY);
		if (obj != null) {
			tmpDir = (String)obj;
		}
		return tmpDir;
	}
	
	public static boolean initAssetsDir() {
		boolean result = false;
		
		String rootDir = getRootDir();
		if (rootDir != null) {
			// Assets sit inside the ".nomedia" directory: root "/x/app/" gives
			// "/x/app/.nomedia/assets/". The path is not stored, and getAssetsDir recomputes it.
			String assetsDir = rootDir + NO_MEDIA_DIR_NAME + File.separator + ASSETS_DIR_NAME + File.separator;
			FileUtils.makeDirs(assetsDir);
			result = true;
		}
		return result;
	}
	
	public static String getAssetsDir() {
		String assetsDir = null;
		String rootDir = getRootDir();
		if (rootDir != null) {
			assetsDir = rootDir + NO_MEDIA_DIR_NAME + File.separator + ASSETS_DIR_NAME + File.separator;
			FileUtils.makeDirs(assetsDir);
		}
		return assetsDir;
	}
	
	public static boolean initVoiceDir(Context context) {
		boolean result = false;
		
		String rootDir = getRootDir();
		if (rootDir != null) {
			// As with assets, the voice path is not cached, and getVoiceDir rebuilds it from the
			// root.
			String voiceDir = rootDir + VOICE_DIR_NAME + File.separator;
			FileUtils.makeDirs(voiceDir);
			result = true;
		}
		return result;
	}
	
	public static String getVoiceDir() {
		String voiceDir = null;
		String rootDir = getRootDir();
		if (rootDir != null) {
			voiceDir = rootDir + VOICE_DIR_NAME + File.separator;
			FileUtils.makeDirs(voiceDir);
		}
		return voiceDir;
	}

	public static String getNoMediaDir() {
		String noMediaDir = null;
		String rootDir = getRootDir();
		if (rootDir != null) {
			noMediaDir = rootDir + NO_MEDIA_DIR_NAME + File.separator;
			FileUtils.makeDirs(noMediaDir);
		}
		return noMediaDir;
	}
	
	public static boolean fileExists(String path) {
		// path must not be null, because the File(String) constructor throws NullPointerException
		// for null.
		File f = new File(path);
		return f.exists();
	}
	
	/** 复制固定的几个 assets 子目录到 curPath */
	public static void copyAssetsByName(Context context, String rootPath,
			String curPath) {
		// None of these names contains a ".", so each one takes the directory branch and is copied
		// through copyAssetsRecursive.
		String filesStrs[] = { "css", "js", "view", "pay" };

		File rootDir = new File(curPath);
		if (!rootDir.exists()) {
			// A failed mkdirs is only logged; later writes into the directory then fail with
			// exceptions that are caught per entry.
			if (!rootDir.mkdirs()) {
				LogUtil.log("--CopyAssets--", "cannot create directory.");
			}
		}

		for (int i = 0; i < filesStrs.length; i++) {
			try {
				String fileName = filesStrs[i];
				// A "." in the name is the only test for file versus folder.
				if (fileName.contains(".")) {
					File outFile = new File(rootDir, fileName);
					if (outFile.exists()) {
						outFile.delete();
					}

					InputStream is = null;
					// An empty rootPath means the names are at the top of the assets tree, so no
					// "/" prefix is added.
					if (rootPath.length() != 0) {
						is = context.getAssets().open(
								rootPath + "/" + fileName);
					} else {
						is = context.getAssets().open(fileName);
					}

					OutputStream outStream = new FileOutputStream(outFile);

					byte buffer[] = new byte[1024];
					int length = 0;
					// Copies in 1 KB chunks until read returns -1 at end of stream.
					while ((length = is.read(buffer)) > 0) {
						outStream.write(buffer, 0, length);
					}
					is.close();
					outStream.close();
				} else {
					if (rootPath.length() == 0) {
						// For example, rootPath "web", curPath "/x/out/" and name "css" copy the
						// asset folder "web/css" into "/x/out/css/", so curPath must end with "/".
						copyAssetsRecursive(context, fileName, curPath
								+ fileName + "/");
					} else {
						copyAssetsRecursive(context, rootPath + "/" + fileName,
								curPath + fileName + "/");
					}
				}
			} catch (FileNotFoundException e) {
				// Errors are handled per entry: one failing name is logged and the loop goes on to
				// the next.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 递归复制 assets 下 rootPath 目录到 curPath，名字含 "." 的视为文件 */
    public static void copyAssetsRecursive(Context context, String rootPath, String curPath)  {
        String filesStrs[] = {};
        try {
            // If listing fails, the method returns before creating any directory.
            filesStrs = context.getResources().getAssets().list(rootPath);
        } catch (IOException e1) {
            return;
        }

        File rootDir = new File(curPath);
        if (!rootDir.exists()) {
            if (!rootDir.mkdirs()) {
                LogUtil.log("--CopyAssets--", "cannot create directory.");
            }
        }

        for (int i = 0; i < filesStrs.length; i++) {
            try {
            	String fileName = filesStrs[i];
                if (fileName.contains(".")) {
                    File outFile = new File(rootDir, fileName);
                    if(outFile.exists()){
                        // An existing output file is deleted first, so the copy replaces it.
                        outFile.delete();
                    }

                    InputStream is = null;
                    OutputStream outStream = null;
                    try {
                        if (rootPath.length() != 0) {
                            is = context.getAssets().open(rootPath + "/" + fileName);
                        } else {
                            is = context.getAssets().open(fileName);
                        }

                        outStream = new FileOutputStream(outFile);

                        byte buffer[] = new byte[1024];
                        int length = 0;
                        while((length = is.read(buffer))>0) {
                            outStream.write(buffer, 0, length);
                        }
                    } finally {
                        // The nested finally closes the output stream even if closing the input
                        // stream throws.
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } finally {
                            if (outStream != null) {
                                outStream.close();
                            }
                        }
                    }
                } else {
                    if (rootPath.length() == 0) {
                        // Each recursion goes one level down, mapping an asset path segment to a
                        // directory of the same name under curPath.
                        copyAssetsRecursive(context, fileName, curPath + fileName + "/");
                    } else {
                        copyAssetsRecursive(context, rootPath + "/" + fileName, curPath + fileName + "/");
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
