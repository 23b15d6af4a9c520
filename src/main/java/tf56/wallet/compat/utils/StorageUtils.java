/*
 * Chooses and prepares app storage locations on Android. getAppStoragePath probes external storage
 * by writing a test file and falls back to /data/data/<package>/ when the probe fails. Both paths
 * end with a separator, so callers can append file names directly. FileUtils uses ensureDirectory
 * and appendSeparator when copying.
 */
package tf56.wallet.compat.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Date;

public class StorageUtils
{
	// Probes external storage by creating and deleting a temporary file
	public static boolean canWriteExternalStorage()
	{
		boolean ret = false;
		try
		{
			long ltime = new Date().getTime();
			String datapath = Environment.getExternalStorageDirectory().toString()+File.separator+"delete"+ltime+".test";
	        File filename  = new File(datapath);
	        ret = filename.createNewFile();
	        filename.delete();
	        // The result of createNewFile is overwritten, so the probe reports false only when an
	        // exception is thrown.
	        ret = true;
		}
		catch (Exception e)
		{
		}
		return ret;
	}
	public static String getDataDirPath(Context context)
	{
		String path = null;
		if(context != null)
		{
			// For package a.b this gives "/data/data/a.b/" where the separator is "/".
			path = File.separator+"data"+File.separator+"data"+File.separator+context.getPackageName().toString()+File.separator;
		}
		return path;
	}

    public static long getExternalAvailableKb() {
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = sf.getBlockSize(); 
            long availCount = sf.getAvailableBlocks();
            // The two values are held in long, so the product does not overflow int on large
            // volumes; dividing by 1024 converts bytes to KB.
            return availCount*blockSize/1024;
    }
    public static long getDataAvailableKb() {
            StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = sf.getBlockSize(); 
            long availCount = sf.getAvailableBlocks();
            return availCount*blockSize/1024;
    }
	public static boolean ensureDirectory(String pstrPath)
	{
		File file = new File(pstrPath);
		if(file.exists())
		{
			if(file.isDirectory())
			{
				return true;
			}
			else
			{
				// A regular file at the path is deleted so that the directory can be created.
				// mkdirs also creates missing parents and returns false if creation fails.
				file.delete();
			}
		}
		return file.mkdirs();
	}
	public static String getExternalAppDirPath(Context context)
	{
		String path = null;
		if(context != null)
		{
			path = Environment.getExternalStorageDirectory().toString()+File.separator+context.getPackageName().toString()+File.separator;
		}
		return path;
	}
	public static boolean ensureExternalSubDir(Context context, String subdir)
	{
		// getExternalAppDirPath ends with a separator, so subdir is appended without adding one.
		String dir = getExternalAppDirPath(context) + subdir;
		File file = new File(dir);
		if(file.exists())
		{
			if(file.isDirectory())
			{
				return true;
			}
			else
			{
				file.delete();
			}
		}
		return file.mkdirs();
	}
	
	public static String getAppStoragePath(Context context)
	{
		String ret = null;
		if(StorageUtils.canWriteExternalStorage())
		{
			ret = StorageUtils.getExternalAppDirPath(context);
		}
		else
		{
			ret = StorageUtils.getDataDirPath(context);
		}
		return ret;
	}
	public static String appendSeparator(String pstrPath)
	{
        // "a/b" becomes "a/b/", and a path that already ends with the separator is returned
        // unchanged.
        if(!pstrPath.endsWith(File.separator))
        {
            pstrPath = pstrPath + File.separator;
        }
        return pstrPath;
	}
}
