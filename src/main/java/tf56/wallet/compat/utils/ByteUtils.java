/*
 * Converts between byte arrays and text or integers: hex rendering with or without spaces, and
 * reading or writing integers of up to four bytes in little- or big-endian order. Every integer
 * entry point goes through the private readInt and writeInt, which take an offset, a byte count
 * and a byte-order flag. The public overloads only fix the count at 4 or the offset at 0.
 */
package tf56.wallet.compat.utils;

public class ByteUtils
{
	/**
	 * Indexed by a 4-bit nibble value from 0 to 15, so each lookup yields an uppercase hex digit.
	 */
	private static char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6','7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static void fillBytes(byte[] byteArray, byte fillData)
	{
		for(int i=0; i<byteArray.length; i++)
		{
			byteArray[i] = fillData;
		}
	}
	public static String toHexString(byte ba[])
	{
		String strHex = "";

		if (ba.length > 0)
		{
			// Masking with 0xf after the shift drops the sign extension of negative bytes. For
			// 0xAB (-85), -85 >> 4 is -6 and -6 & 0xf is 10, giving "A"; then -85 & 0xf is 11,
			// giving "B".
			strHex = strHex + HEX_DIGITS[(ba[0] >> 4) & 0xf];
			strHex = strHex + HEX_DIGITS[ba[0] & 0xf];

			for (int i = 1; i < ba.length; i++)
			{
				strHex = strHex + HEX_DIGITS[(ba[i] >> 4) & 0xf];
				strHex = strHex + HEX_DIGITS[ba[i] & 0xf];
			}
		}

		return strHex;
	}
	/**
	 * Uses the same digits as toHexString but puts a single space between bytes, so {0x01, 0xFF}
	 * becomes "01 FF"; an empty array yields "".
	 */
	public static String toSpacedHexString(byte ba[])
	{
		String strHex = "";

		if (ba.length > 0)
		{
			strHex = strHex + HEX_DIGITS[(ba[0] >> 4) & 0xf];
			strHex = strHex + HEX_DIGITS[ba[0] & 0xf];

			for (int i = 1; i < ba.length; i++)
			{
				strHex = strHex + " ";
				strHex = strHex + HEX_DIGITS[(ba[i] >> 4) & 0xf];
				strHex = strHex + HEX_DIGITS[ba[i] & 0xf];
			}
		}

		return strHex;
	}
	/**
	 * Returns 0 for a null array, a negative offset or a non-positive length. A span that runs
	 * past the end is cut short, and an offset at or beyond the end leaves a negative length, so
	 * no bytes are read.
	 */
	private static int readInt(byte ba[], int iOff, int iLen, boolean iIsLittleEndian)
	{
		int iRet = 0;
		if(ba != null)
		{
			if(iOff >=0 && iLen >0)
			{
				if(iOff + iLen > ba.length)
				{
					iLen = ba.length - iOff;
				}
				// Little-endian reads the span from its last byte backwards, so {0x01, 0x02, 0x00,
				// 0x00} gives 0x00000201, which is 513.
				if(iIsLittleEndian)
				{
					for(int i=0; i<iLen; i++)
					{
						iRet = ((iRet << 8) + (ba[iOff + iLen-i-1] & 0xff));
					}
				}
				else
				{
					for(int i=0; i<iLen; i++)
					{
						iRet = ((iRet << 8) + (ba[iOff + i] & 0xff));
					}
				}
			}
		}
		return iRet;
	}
	/**
	 * Applies the same argument checks and clipping as readInt; with fewer than 4 bytes only the
	 * low-order bytes of iInt are stored.
	 */
	private static void writeInt(int iInt, byte ba[], int iOff, int iLen, boolean iIsLittleEndian)
	{
		if(ba != null)
		{
			if(iOff >=0 && iLen >0)
			{
				if(iOff + iLen > ba.length)
				{
					iLen = ba.length - iOff;
				}
				if(iIsLittleEndian)
				{
					for(int i=0; i<iLen; i++)
					{
						ba[iOff + i] = (byte)(iInt & 0xff);
						// The arithmetic shift keeps the sign, so a negative value written over
						// more than 4 bytes fills the extra bytes with 0xFF.
						iInt = iInt >> 8;
					}
				}
				else
				{
					// Big-endian fills the span from its end backwards, so 513 written into 4
					// bytes becomes {0x00, 0x00, 0x02, 0x01}.
					for(int i=0; i<iLen; i++)
					{
						ba[iOff + iLen-i-1] = (byte)(iInt & 0xff);
						iInt = iInt >> 8;
					}
				}
			}
		}
	}
	public static byte[] intToBytesLE(int iInt)
	{
		byte ba[] = new byte[4];
		writeInt(iInt, ba, 0, ba.length, true);
		return ba;
	}
	public static void writeIntLE(int iInt,
			byte ba[], int iOff, int iLen)
	{
		writeInt(iInt, ba, iOff, iLen, true);
	}
	public static void writeIntLE(int iInt,
			byte ba[], int iOff)
	{
		writeInt(iInt, ba, iOff, 4, true);
	}
	public static void writeIntLE(int iInt,
			byte ba[])
	{
		writeInt(iInt, ba, 0, 4, true);
	}
	public static int readIntLE(byte ba[], int iOff, int iLen)
	{
		return readInt(ba, iOff, iLen, true);
	}
	public static int readIntLE(byte ba[])
	{
		return readInt(ba, 0, 4, true);
	}
	public static int readIntLE(byte ba[], int iOff)
	{
		return readInt(ba, iOff, 4, true);
	}
	public static byte[] intToBytesBE(int iInt)
	{
		byte ba[] = new byte[4];
		writeInt(iInt, ba, 0, ba.length, false);
		return ba;
	}
	public static void writeIntBE(int iInt,byte ba[])
	{
		writeInt(iInt, ba, 0, 4, false);
	}
	public static void writeIntBE(int iInt,byte ba[], int iOff)
	{
		writeInt(iInt, ba, iOff, 4, false);
	}
	public static int readIntBE(byte ba[])
	{
		return readInt(ba, 0, 4, false);
	}
	public static int readIntBE(byte ba[], int iOff)
	{
		return readInt(ba, iOff, 4, false);
	}
	public static int readIntBE(byte ba[], int iOff, int iLen)
	{
		return readInt(ba, iOff, iLen, false);
	}
}
