/*
 * Writes the whole array with one call through a file stream that truncates any existing file, and
 * closes the stream on every path.
 */
package tf56.wallet.compat.utils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bytes to a file, replacing it; false when it cannot be written.
 */
public class FileBytesWriter {

    public static boolean writeBytes(String path, byte[] bytes) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // out stays null when the file could not be opened, e.g. its directory is missing, so
            // there is nothing to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
