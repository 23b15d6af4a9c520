/*
 * Reads binary data from files: an instance holds one open FileInputStream that open replaces,
 * readInto, readString and readInt consume in sequence, and close releases. The static
 * readAllBytes, readText and readUtf8Text read a whole file at once with their own stream. The
 * reads only return data after a successful open. readString and readInt share one scratch buffer,
 * so calls on one instance must not overlap. Each method catches its own failures and reports them
 * as a false, null or zero result, not as an exception.
 */
package tf56.tradedriver.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class BinaryFileReader
{
    private static final String DEFAULT_CHARSET = "utf-8";
	private InputStream input = null;
	
	private final int bufferSize = 1024;
	/**
	 * Scratch space reused by readString and readInt; its length caps how many bytes readString
	 * asks for in one read.
	 */
	private byte[] buffer = new byte[bufferSize];
	
	public BinaryFileReader()
	{
		
	}
	
	public boolean open(String fileName)
	{
		boolean ret = false;
		try
		{
			// A stream from an earlier open is closed first, so calling open twice does not leave
			// the first file held open.
			if(input != null)
			{
				input.close();
				input = null;
			}
			if(input == null)
			{
				input = new FileInputStream(new File(fileName));
				if(input != null)
					ret = true;
			}
		}
		catch(Exception ex)
		{
			try
			{
				String logMesaage = "readFile:openFile:" + ex.getMessage().trim() + ":" + fileName;
			}
			catch(Exception e)
			{
			}
		}
		return ret;
	}
	
	public void readInto(byte[] buffer,int len)
	{
		try
		{
			// Makes one read of up to len bytes into the caller's array from index 0; fewer bytes
			// may arrive and the count is not returned.
			if(input != null)			
				input.read(buffer,0,len);
		}
		catch(Exception ex)
		{
			try
			{
				String logMesaage = "readFile:readS:" + ex.getMessage().trim();
			}
			catch(Exception e)
			{
			}
		}
	}
	
	public void close()
	{
		try
		{
			if(input != null)
			{
				input.close();
				input = null;
			}
		}
		catch(Exception ex)
		{
			try
			{
				String logMesaage = "readFile:closeFile:" + ex.getMessage().trim();
			}
			catch(Exception e)
			{
			}
		}
	}
	
	/**
	 * 读取以单字节长度开头的字符串
	 */
	public String readString()
    {
        String ret = null;
        try
        {
            // The first byte is the string's length in bytes, 0 to 255, or -1 at end of stream;
            // both 0 and -1 give null. Example: bytes 03 61 62 63 give "abc".
            int remain = input.read();
            if(remain > 0)
            {
                while(remain > 0)
                {
                    int len;
                    if(remain > bufferSize)
                        len = bufferSize;
                    else
                        len = remain;
                    // A short read just lowers remain and loops again; a read of 0 or -1 stops
                    // with the text gathered so far.
                    int actual = input.read(buffer,0,len);
                    if(actual > 0)
                    {
                        String part = new String(buffer,0,actual,DEFAULT_CHARSET);
                        ret = (ret == null) ? part : ret + part;
                        remain -= actual;
                    }
                    else
                        break;
                }
            }
        }
        catch(Exception ex)
        {
        	ret = null;
        	try
        	{
        		String logMesaage = "readFile:readString:" + ex.getMessage().trim();
        	}
        	catch(Exception e)
        	{
        	}
        }
        return ret;
    }
	
	public int readInt()
    {
		int ret = 0;
        try
        {
            int len = input.read(buffer,0,4);
            // With fewer than four bytes ret stays 0, which cannot be told apart from a stored
            // zero.
            if(len == 4)
                ret = ByteUtil.readIntLittleEndian(buffer);
        }
        catch(Exception ex)
        {
        	try
        	{
        		String logMesaage = "readFile:readInt:" + ex.getMessage().trim();
        	}
        	catch(Exception e)
        	{
        	}
        }
        return ret;
    }
	
	public static byte[] readAllBytes(String fileName)
	{
		byte[] fileBytes = null;
		try
		{
			File file = new File(fileName);
			// A missing path or a directory gives null without opening anything.
			if(file.exists() && file.isFile())
			{
				InputStream input = new FileInputStream(file);
				if(input != null)
				{
					try
					{
						int len = (int)file.length();
						byte[] buffer = new byte[len];
						// The whole file must come back from this one read; if fewer bytes are
						// returned the method gives null.
						int actual = input.read(buffer, 0, len);
						if(actual == len)
							fileBytes = buffer;
					}
					finally
					{
						input.close();
					}
				}
			}
		}
		catch(Exception ex)
		{
			try
			{
				String logMesaage = "readFile:readSmallFile:" + ex.getMessage().trim() + ":" + fileName;
			}
			catch(Exception e)
			{
			}
		}
		return fileBytes;
	}
	
    public static String readUtf8Text(String fileName) {
        return readText(fileName, DEFAULT_CHARSET);
    }
	
	public static String readText(String fileName, String charsetName) {
		String ret = null;
		
		byte[] fileBytes = readAllBytes(fileName);
		
		if(fileBytes != null) {
			// An unknown charset name also gives null, the same result as an unreadable file.
			try {
				ret = new String(fileBytes, charsetName);
			} catch (UnsupportedEncodingException ex) {
			}
		}
		
		return ret;
	}
	
}
