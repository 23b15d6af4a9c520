/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, using
 * ByteUtils.toHexString.
 */
package tf56.wallet.compat.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils 
{
	public static String md5Hex(String strSrc)
	{
		String strRet = "";
		
		try
		{
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across devices; a missing MD5 provider yields "".
			algorithm.update(strSrc.getBytes());
			byte[] digest = algorithm.digest();
			strRet = ByteUtils.toHexString(digest).toLowerCase();
		}
		catch (NoSuchAlgorithmException e)
		{

		}
		return strRet;
	}
}
