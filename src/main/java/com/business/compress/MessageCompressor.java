package com.business.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Inflates the body of a push message pack. compressType 0 means the body is not compressed;
 * any other value means deflated data, in gzip form (starting with 1f 8b) or zlib form.
 */
public class MessageCompressor {

    public static byte[] decompress(int compressType, byte[] data) throws IOException {
        if (compressType == 0 || data == null || data.length == 0) {
            return data;
        }
        InputStream in;
        if (data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
            in = new GZIPInputStream(new ByteArrayInputStream(data));
        } else {
            in = new InflaterInputStream(new ByteArrayInputStream(data));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
