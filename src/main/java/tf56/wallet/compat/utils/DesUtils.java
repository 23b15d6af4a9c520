/*
 * Encrypts and decrypts with DES through the JCE and wraps the results as uppercase hex text.
 * encryptToHexString encodes the string as UTF-8, encrypts it with desEncrypt and renders the
 * bytes with bytesToHex. decryptHexString reverses this with hexToBytes, desDecrypt and a UTF-8
 * decode. Both string-level methods catch every exception, print it and return null.
 */
package tf56.wallet.compat.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
	public static final String DEFAULT_KEY = "DES_KEY_PLACEHOLDER";
	private static final String ALGORITHM = "DES";
	private static final String CHARSET_NAME = "utf-8";
	
	public static byte[] desEncrypt(byte[] bytesSource, byte[] bytesKey)
		throws Exception{
		SecureRandom sr = new SecureRandom();
		// DESKeySpec takes the first 8 bytes of the key and throws InvalidKeyException when fewer
		// than 8 are given.
		DESKeySpec dks = new DESKeySpec(bytesKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
		SecretKey key = keyFactory.generateSecret(dks);
		// The transformation is given only as "DES", so mode and padding are the provider's
		// defaults; desDecrypt must use the same string for a round trip to work.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key, sr);
		return cipher.doFinal(bytesSource);
	}
	public static byte[] desDecrypt(byte[] src,byte[] bytesKey) 
		throws Exception{
		SecureRandom sr = new SecureRandom();
		DESKeySpec dks = new DESKeySpec(bytesKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
		SecretKey key = keyFactory.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key, sr);
		return cipher.doFinal(src);
	}
	public static final String decryptHexString(String strHexStr, String key){
		String hexStr = null;
		try{
			byte[] bytesSecrectStr = hexToBytes(strHexStr.getBytes());
			// key.getBytes() uses the platform default charset, not CHARSET_NAME, so a key with
			// non-ASCII characters depends on the device setting.
			byte[] bytesSource = desDecrypt(bytesSecrectStr, key.getBytes());
			hexStr = new String(bytesSource, CHARSET_NAME);
		}catch(Exception e){ e.printStackTrace(); }
		return hexStr;
	}
	public static final String encryptToHexString(String strSource, String key){
		String hexStr = null;
		try{
	        byte[] bytesSource = strSource.getBytes(CHARSET_NAME);
	        byte[] bytesSecrectStr = desEncrypt(bytesSource, key.getBytes());
	        hexStr = bytesToHex(bytesSecrectStr);
		}catch(Exception e){ e.printStackTrace(); }
		return hexStr;
	}
	/**
	 * Each byte is masked to 0 to 255 and padded to two digits, so 0x0A yields "0a" and -1 yields
	 * "ff"; the whole string is then uppercased.
	 */
	public static String bytesToHex(byte[] bytes)
    {
        String str = "";
        for (int i = 0; i < bytes.length; i++)
        {
            String s2 = Integer.toHexString(bytes[i] &0xff);
            if (s2.length() == 1)
            {
                str = str + "0" + s2;
            }
            else
            {
                str = str + s2;
            }
        }
        str = str.toUpperCase();
        return str;
    }
	/**
	 * Reads ASCII hex characters two at a time. An odd count is rejected with
	 * IllegalArgumentException, and a non-hex pair throws NumberFormatException. "FF" parses to
	 * 255, which the cast stores as -1.
	 */
	public static byte[] hexToBytes(byte[] bytes)
	{
        if (bytes.length % 2 != 0)
        {
            throw new IllegalArgumentException("长度不是偶数");
        }
        byte[] bytes2 = new byte[bytes.length / 2];
        for (int n = 0; n < bytes.length; n += 2)
        {
        	String item = new String(bytes, n, 2);
            bytes2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return bytes2;
	}
	/**
	 * Runs one encryption and one decryption of the same hex literal and prints both results.
	 */
	public static void main(String[] args) {
        String s = DesUtils.encryptToHexString("1B55CE6C71D897A7421C65DA97723A99","DES_KEY_PLACEHOLDER");
        System.out.println("1B55CE6C71D897A7421C65DA97723A99->"+s);
        String ss = DesUtils.decryptHexString("1B55CE6C71D897A7421C65DA97723A99","DES_KEY_PLACEHOLDER");
        System.out.println(ss+"<-1B55CE6C71D897A7421C65DA97723A99");
    }

}
