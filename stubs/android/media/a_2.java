// Stand-in for the WAV (RIFF) header helper the voice recorder uses: fields named as the caller sets them.
package android.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class a_2 {

    /** RIFF chunk size (36 + data size). */
    public long b;
    /** fmt chunk size. */
    public int e;
    /** Audio format (1 = PCM). */
    public short f;
    /** Channels. */
    public short g;
    /** Sample rate. */
    public int h;
    /** Byte rate. */
    public int i;
    /** Block align. */
    public short j;
    /** Bits per sample. */
    public short k;
    /** Data chunk size. */
    public long m;

    /** The 44-byte header. */
    public byte[] a() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(44);
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        writeInt(out, (int) b);
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(out, e);
        writeShort(out, f);
        writeShort(out, g);
        writeInt(out, h);
        writeInt(out, i);
        writeShort(out, j);
        writeShort(out, k);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, (int) m);
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, short v) {
        out.write(v);
        out.write(v >> 8);
    }
}
