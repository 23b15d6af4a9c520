/*
 * File-system helpers built on java.io.File. copyFileTo reads a whole file into memory through
 * FileBytes and writes it into a directory prepared by StorageUtils.ensureDirectory. moveFileTo
 * and copyDirectory build on copyFileTo and then delete the source. copyDirectory also recurses
 * into subdirectories and removes each copied tree with deleteDirectory.
 */
package tf56.wallet.compat.utils;

import java.io.File;

public class FileUtils {
	public static boolean exists2(String pstrPath)
	{
		File directory = new File(pstrPath);
		return directory.exists();
	}
	/**
	 * Returns true when there is no regular file at the path, so a missing file counts as success.
	 */
	public static boolean deleteFile(String pstrPath)
	{
		File file = new File(pstrPath);
		boolean rvalue = true;
		if(file.isFile() && file.exists())
		{
			rvalue = file.delete();
		}
		return rvalue;
	}
	/**
	 * Children are always deleted recursively; the recursion flag only decides whether the
	 * directory itself is removed, so false empties it but leaves it in place. The result holds
	 * the outcome of the most recent deletion.
	 */
	public static boolean deleteDirectory(String pstrPath, boolean recursion)
	{
		boolean rvalue = true;
		File file = new File(pstrPath);
		if(file.exists() && file.isDirectory()) 
		{
			File[] list = file.listFiles();
			for(int i=0; i<list.length; i++)
			{
				if(list[i].isFile())
				{
					rvalue = deleteFile(list[i].getAbsolutePath());
				}
				else
				{
					rvalue = deleteDirectory(list[i].getAbsolutePath(), true);
				}
			}
		}
		if(recursion)
		{
			rvalue = file.delete();
		}
		return rvalue;
	}
	/**
	 * The result of renameTo is not checked, so a failed rename goes unreported.
	 */
	public static void renameFile(String strOldName, String strNewName)
	{
    	if(!strOldName.equals(strNewName))
		{
			File oFileName = new File(strOldName);
			File nFileName = new File(strNewName);
			oFileName.renameTo(nFileName); 
		}
	}
	public static boolean copyFileTo(String pstrInPath, String pstrOutPath, String pstrInName, String pstrOutName)
	{
        boolean ret = false;
        byte[] bArray = FileBytes.readBytes(StorageUtils.appendSeparator(pstrInPath)
                                            + pstrInName);
        // A null result from FileBytes.readBytes counts as failure, and nothing is written.
        if(bArray != null)
        {
            pstrOutPath = StorageUtils.appendSeparator(pstrOutPath);
            if(StorageUtils.ensureDirectory(pstrOutPath))
            {
                ret = FileBytesWriter.writeBytes(pstrOutPath+pstrOutName, bArray);
            }
        }
        return ret;
	}
	public static boolean moveFileTo(String pstrInPath, String pstrOutPath, String pstrFileName)
	{
		boolean ret = false;
		// The source is deleted only after a successful copy. The delete result is not checked, so
		// true means only that the copy succeeded.
		if(copyFileTo(pstrInPath, pstrOutPath, pstrFileName, pstrFileName))
		{
			deleteFile(StorageUtils.appendSeparator(pstrInPath) + pstrFileName);
			ret = true;
		}
		return ret;
	}
	// Copies the directory tree, then deletes the source directory if every copy succeeded
	public static boolean copyDirectory(String pstrInDirecotry, String pstrOutDirecotry)
	{
		boolean ret = false;
		File in_directory = new File(pstrInDirecotry);
		File out_directory = new File(pstrOutDirecotry);
		if(!out_directory.exists())
		{
			// mkdir creates only the last level of the path, so the parent of the output directory
			// must already exist for the copy to go ahead.
			out_directory.mkdir();
		}
		if(in_directory.isDirectory() && out_directory.isDirectory())
		{
			File[] list = in_directory.listFiles();
			boolean copied = true;
			for(int i=0; i<list.length; i++)
			{
				if(list[i].isFile())
				{
					copied &= copyFileTo(pstrInDirecotry, pstrOutDirecotry, list[i].getName(), list[i].getName());
				}
				else
				{
					if(list[i].isDirectory())
					{
						copied &= copyDirectory(StorageUtils.appendSeparator(pstrInDirecotry) + list[i].getName() + File.separator,
								StorageUtils.appendSeparator(pstrOutDirecotry) + list[i].getName() + File.separator);
					}
				}
			}
			if(copied)
			{
				deleteDirectory(pstrInDirecotry, true);
				ret = true;
			}
		}
		return ret;
	}
}
