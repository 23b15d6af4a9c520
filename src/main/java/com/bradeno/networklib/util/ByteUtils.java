package com.bradeno.networklib.util;

public class ByteUtils {

    /**
     * Digits are upper case, so toHex output is upper case; Md5Utils lowercases it afterwards.
     */
    private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * 字节数组填充
     * 
     * @param buffer
     *            要填充的字节数组
     * @param filler
     *            值
     */
    public static void fill(byte[] buffer, byte filler) {
        // A null buffer throws NullPointerException; an empty one is left as is.
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = filler;
        }
    }

    /**
     * 获取16进制字符串
     * 
     * @param buffer
     *            原始字节数组
     * @return 16进制字符串
     */
    public static String toHex(byte[] buffer) {
        // Two characters per byte, high nibble first, no separator; an empty array gives "".
        // Example: {0x0A, (byte)0xF3} gives "0AF3".
        String result = "";
        if (buffer.length > 0) {
            // The & 0xf drops the sign bits that >> copies in for negative bytes: (byte)0xF3 >> 4
            // is -1, and -1 & 0xf is 15, which gives 'F'.
            result += HEX_DIGITS[(buffer[0] >> 4) & 0xf];
            result += HEX_DIGITS[buffer[0] & 0xf];
            for (int i = 1; i < buffer.length; i++) {
                result += HEX_DIGITS[(buffer[i] >> 4) & 0xf];
                result += HEX_DIGITS[buffer[i] & 0xf];
            }
        }
        return result;
    }

    /**
     * 获取16进制字符串并空格分隔
     * 
     * @param buffer
     *            原始字节数组
     * @return 16进制字符串
     */
    public static String toHexWithSpaces(byte[] buffer) {
        // Same digits as toHex with one space between bytes and none at the ends: {0x01,
        // (byte)0xAB} gives "01 AB".
        String result = "";
        if (buffer.length > 0) {
            result += HEX_DIGITS[(buffer[0] >> 4) & 0xf];
            result += HEX_DIGITS[buffer[0] & 0xf];
            for (int i = 1; i < buffer.length; i++) {
                result += " ";
                result += HEX_DIGITS[(buffer[i] >> 4) & 0xf];
                result += HEX_DIGITS[buffer[i] & 0xf];
            }
        }
        return result;
    }

    /**
     * 从字节数组中读取Int型数据。
     * 
     * @param bytes
     *            字节数组
     * @param start
     *            数值的起始字节位置
     * @param size
     *            字节数
     * @param isLE
     *            是否小端模式（如果为真则低字节在前)
     * @return 从字节数组中解析出来的Int数值
     */
    private static int readInt(byte[] bytes, int start, int size, boolean isLE) {
        // Returns 0 when bytes is null, start is negative or size is not positive. A size running
        // past the end is cut to the bytes that remain, so a start at or beyond the end also gives
        // 0. Only the last four bytes read fit in the int.
        int result = 0;
        if (bytes != null && start >= 0 && size > 0) {
            if (size + start > bytes.length) {
                size = bytes.length - start;
            }
            if (isLE) {
                for (int i = 0; i < size; i++) {
                    // Little endian walks the range from its last byte back to start, so the first
                    // byte ends up lowest: {0x01, 0x02} gives 0x0201 = 513, and big endian gives
                    // 0x0102 = 258.
                    result <<= 8;
                    result += bytes[size + start - i - 1] & 0xFF;
                }
            } else {
                for (int i = 0; i < size; i++) {
                    result <<= 8;
                    // & 0xFF stops a negative byte from sign-extending and lowering the sum.
                    result += bytes[i + start] & 0xFF;
                }
            }
        }

        return result;
    }

    /**
     * 写入指定数据到字节数组
     * 
     * @param val
     *            要写入的值
     * @param bytes
     *            字节数组
     * @param start
     *            开始字节位置
     * @param size
     *            写入的字节数
     * @param isLE
     *            是否小端模式（如果为真则低字节在前)
     */
    private static void writeInt(int val, byte[] bytes, int start, int size,
            boolean isLE) {
        // Does nothing for a null array, a negative start or a size that is not positive. When the
        // range is cut at the array end, both byte orders keep only the low-order bytes of val.
        if (bytes != null && start >= 0 && size > 0) {
            if (size + start > bytes.length) {
                size = bytes.length - start;
            }

            if (isLE) {
                for (int i = 0; i < size; i++) {
                    bytes[i + start] = (byte) (val & 0xFF);
                    // The shift is arithmetic, so sizes above 4 write 0xFF bytes for a negative
                    // val and 0x00 bytes otherwise.
                    val >>= 8;
                }
            } else {
                for (int i = 0; i < size; i++) {
                    // Big endian fills from the end of the range backwards: 0x12345678 is written
                    // as 12 34 56 78, and little endian as 78 56 34 12.
                    bytes[size + start - i - 1] = (byte) (val & 0xFF);
                    val >>= 8;
                }
            }
        }
    }

    /**
     * 将Int数值转换为字节（数组）
     * 
     * @param val
     *            要转换的Int数值
     * @return 返回长度为4的字节数组。
     */
    public static byte[] intToBytesLE(int val) {
        // Always returns 4 bytes, lowest byte first.
        byte[] buffer = new byte[4];
        writeInt(val, buffer, 0, 4, true);
        return buffer;
    }

    /**
     * 将int转换为字节数组写入到指定字节数组（低位在前）
     * 
     * @param val
     *            要写入的值
     * @param buffer
     *            目的字节数组
     * @param start
     *            目的字节数组写入开始位置
     * @param size
     *            写入数组的大小
     */
    public static void writeIntLE(int val, byte[] buffer, int start, int size) {
        writeInt(val, buffer, start, size, true);
    }

    /**
     * 将int转换为字节数组写入到指定字节数组（低位在前）
     * 
     * @param val
     *            要写入的值
     * @param buffer
     *            目的字节数组
     * @param start
     *            目的字节数组写入开始位置
     */
    public static void writeIntLE(int val, byte[] buffer, int start) {
        // Writes 4 bytes; if fewer than 4 remain after start, only the low-order ones are written.
        writeInt(val, buffer, start, 4, true);
    }

    /**
     * 将int转换为字节数组写入到指定字节数组
     * 
     * @param val
     *            要写入的值
     * @param buffer
     *            目的字节数组
     */
    public static void writeIntLE(int val, byte[] buffer) {
        writeInt(val, buffer, 0, 4, true);
    }

    /**
     * 从字节数组中读取Int型数据
     * 
     * @param bytes
     *            字节数组
     * @param start
     *            数值的起始字节位置
     * @param size
     *            数值的字节数
     * @return 从字节数组中解析出来的数值
     */
    public static int readIntLE(byte[] bytes, int start, int size) {
        return readInt(bytes, start, size, true);
    }

    /**
     * 读取从字节数组开头读取
     * 
     * @param bytes
     *            字节数组
     * @return 从字节数组中解析出来的Int数值
     */
    public static int readIntLE(byte[] bytes) {
        return readInt(bytes, 0, 4, true);
    }

    /**
     * 从字节数组中读取Int型数据
     * 
     * @param bytes
     *            字节数组
     * @param start
     *            开始字节位置
     * @return 从字节数组中解析出来的数值
     */
    public static int readIntLE(byte[] bytes, int start) {
        return readInt(bytes, start, 4, true);
    }

    /**
     * 将Int数值转换为字节（数组），Big Endian。
     * 
     * @param val
     *            要转换的Int数值
     * @return 返回长度为4的字节数组。
     */
    public static byte[] intToBytesBE(int val) {
        byte[] buffer = new byte[4];
        writeInt(val, buffer, 0, 4, false);
        return buffer;
    }

    /**
     * 将Int数值转换为字节填入至指定字节数组，Big Endian。
     * 
     * @param val
     *            要转换的Int数值
     * @param buffer
     *            要填充的字节数组
     */
    public static void writeIntBE(int val, byte[] buffer) {
        writeInt(val, buffer, 0, 4, false);
    }

    /**
     * 将Int数值转换为字节填入至指定字节数组，Big Endian。
     * 
     * @param val
     *            要转换的Int数值
     * @param buffer
     *            要填充的字节数组
     * @param start
     *            开始位置
     */
    public static void writeIntBE(int val, byte[] buffer, int start) {
        writeInt(val, buffer, start, 4, false);
    }

    /**
     * 从字节数组开头读取Int型，Big Endian。
     * 
     * @param bytes
     *            字节数组
     * @return 从字节数组中解析出来的Int数值
     */
    public static int readIntBE(byte[] bytes) {
        return readInt(bytes, 0, 4, false);
    }

    /**
     * 从字节数组中读取Int型，Big Endian。
     * 
     * @param bytes
     *            字节数组
     * @param start
     *            开始地址
     * @return 从字节数组中解析出来的Int数值
     */
    public static int readIntBE(byte[] bytes, int start) {
        return readInt(bytes, start, 4, false);
    }

    /**
     * 从字节数组中读取Int型，Big Endian。
     * 
     * @param bytes
     *            字节数组
     * @param start
     *            开始地址
     * @param size
     *            字节数
     * @return 从字节数组中解析出来的Int数值
     */
    public static int readIntBE(byte[] bytes, int start, int size) {
        return readInt(bytes, start, size, false);
    }



}
