/*
 * Loads a file's full contents by copying it in 8 KB chunks from a file stream into a growing
 * in-memory buffer, and closes the stream on every path, success or failure.
 */
package tf56.wallet.compat.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a whole file into memory; null when it cannot be read.
 */
public class FileBytes {

    public static byte[] readBytes(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file, and only the bytes it reports are copied
            // because the last chunk may fill the buffer partly, e.g. a 10000-byte file reads 8192
            // then 1808.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            // in is still null when opening failed, e.g. a missing file, so there is nothing to
            // close then.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
