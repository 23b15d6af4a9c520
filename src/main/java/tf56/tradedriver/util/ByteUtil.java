package tf56.tradedriver.util;

/**
 * Reads a 4-byte little-endian int (the zip reader's header fields).
 */
public class ByteUtil {

    public static int readIntLittleEndian(byte[] b) {
        return (b[0] & 0xff) | ((b[1] & 0xff) << 8) | ((b[2] & 0xff) << 16) | ((b[3] & 0xff) << 24);
    }
}
