/*
 * Decodes push messages from protobuf wire bytes by hand. MsgsPack.parseFrom reads the outer pack,
 * and Msgs.parseFrom hands each field-1 entry to ClientMsg.parseFrom. Each parser builds its own
 * Reader and loops: it reads a tag varint, dispatches on the field number, and then reads or skips
 * the value. Reader's position is the only state, and every read advances it, so each tag must be
 * followed by exactly one read or skip. A truncated varint or length-delimited field, or a wire
 * type mismatch, throws IllegalArgumentException.
 */
package basic;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push messages in protobuf wire form:
 * MsgsPack {1 compressMsg varint (0 = not compressed), 2 body bytes};
 * Msgs {1 msgList repeated ClientMsg};
 * ClientMsg {1 msgid string, 2 fid string, 3 tid string, 4 mtype varint, 5 body bytes,
 * 6 time varint (seconds), 7 nick string}.
 * Bytes fields are protobuf ByteStrings. Unknown fields are skipped.
 */
public final class ProtbufClient {

    private ProtbufClient() {
    }

    public static final class MsgsPack {
        private int compressMsg;
        private ByteString body = ByteString.EMPTY;

        /**
         * A null or empty array yields the defaults, and a field seen twice keeps its last value.
         * The body is copied as it is and is not decompressed here.
         */
        public static MsgsPack parseFrom(byte[] data) {
            MsgsPack pack = new MsgsPack();
            Reader reader = new Reader(data);
            while (reader.hasMore()) {
                int tag = (int) reader.varint();
                // Tag 18 (0x12) gives field 18 >>> 3 = 2 and wire type 18 & 7 = 2, which is
                // length-delimited.
                switch (tag >>> 3) {
                    case 1: pack.compressMsg = (int) reader.value(tag); break;
                    case 2: pack.body = ByteString.copyFrom(reader.bytes(tag)); break;
                    // Unknown fields must still be read past, or the next tag would be read from
                    // inside their value.
                    default: reader.skip(tag);
                }
            }
            return pack;
        }

        public int getCompressMsg() {
            return compressMsg;
        }

        public ByteString getBody() {
            return body;
        }
    }

    public static final class Msgs {
        private final List<ClientMsg> msgList = new ArrayList<>();

        public static Msgs parseFrom(byte[] data) {
            Msgs msgs = new Msgs();
            Reader reader = new Reader(data);
            while (reader.hasMore()) {
                int tag = (int) reader.varint();
                if (tag >>> 3 == 1) {
                    // Each entry is a length-delimited sub-message parsed by its own Reader over
                    // the copied bytes, and repeated entries append in wire order.
                    msgs.msgList.add(ClientMsg.parseFrom(reader.bytes(tag)));
                } else {
                    reader.skip(tag);
                }
            }
            return msgs;
        }

        /**
         * Read-only view of the parsed list, so callers cannot add or remove entries.
         */
        public List<ClientMsg> getMsgListList() {
            return Collections.unmodifiableList(msgList);
        }

        public int getMsgListCount() {
            return msgList.size();
        }

        public ClientMsg getMsgList(int index) {
            return msgList.get(index);
        }
    }

    public static final class ClientMsg {
        private String msgid = "";
        private String fid = "";
        private String tid = "";
        private int mtype;
        private ByteString body = ByteString.EMPTY;
        private long time;
        private String nick = "";

        /**
         * Called by Msgs.parseFrom for each entry; absent strings stay empty and absent numbers
         * stay zero.
         */
        static ClientMsg parseFrom(byte[] data) {
            ClientMsg msg = new ClientMsg();
            Reader reader = new Reader(data);
            while (reader.hasMore()) {
                int tag = (int) reader.varint();
                switch (tag >>> 3) {
                    case 1: msg.msgid = ByteString.copyFrom(reader.bytes(tag)).toStringUtf8(); break;
                    case 2: msg.fid = ByteString.copyFrom(reader.bytes(tag)).toStringUtf8(); break;
                    case 3: msg.tid = ByteString.copyFrom(reader.bytes(tag)).toStringUtf8(); break;
                    // value returns a long, and the cast keeps only its low 32 bits.
                    case 4: msg.mtype = (int) reader.value(tag); break;
                    case 5: msg.body = ByteString.copyFrom(reader.bytes(tag)); break;
                    case 6: msg.time = reader.value(tag); break;
                    case 7: msg.nick = ByteString.copyFrom(reader.bytes(tag)).toStringUtf8(); break;
                    default: reader.skip(tag);
                }
            }
            return msg;
        }

        public String getMsgid() {
            return msgid;
        }

        public String getFid() {
            return fid;
        }

        public String getTid() {
            return tid;
        }

        public int getMtype() {
            return mtype;
        }

        public ByteString getBody() {
            return body;
        }

        public long getTime() {
            return time;
        }

        public String getNick() {
            return nick;
        }
    }

    /**
     * Reads varints and length-delimited fields.
     */
    private static final class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            // A null array reads as empty, so hasMore is false at once.
            this.data = data == null ? new byte[0] : data;
        }

        boolean hasMore() {
            return pos < data.length;
        }

        /**
         * Little-endian base-128: each byte adds its low seven bits at the next shift, and a byte
         * with a clear high bit ends the number. For example, bytes 0xAC 0x02 give 0x2C | (2 << 7)
         * = 44 + 256 = 300.
         */
        long varint() {
            long result = 0;
            // Shifts 0, 7, ..., 63 allow at most ten bytes; if the tenth byte still has its high
            // bit set, the method throws "malformed varint".
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) {
                    throw new IllegalArgumentException("truncated varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IllegalArgumentException("malformed varint");
        }

        /**
         * Accepts only wire type 0, so a fixed or length-delimited value in a varint field throws
         * instead of being misread.
         */
        long value(int tag) {
            if ((tag & 7) != 0) {
                throw new IllegalArgumentException("field " + (tag >>> 3) + " is not a varint");
            }
            return varint();
        }

        byte[] bytes(int tag) {
            if ((tag & 7) != 2) {
                throw new IllegalArgumentException("field " + (tag >>> 3) + " is not length-delimited");
            }
            // The cast can turn a huge length negative, and the next check rejects that.
            int length = (int) varint();
            // A declared length longer than what is left fails here with "truncated field" rather
            // than inside arraycopy.
            if (length < 0 || pos + length > data.length) {
                throw new IllegalArgumentException("truncated field");
            }
            byte[] out = new byte[length];
            System.arraycopy(data, pos, out, 0, length);
            pos += length;
            return out;
        }

        /**
         * Wire types 1 and 5 are fixed eight- and four-byte values, type 2 is read and dropped,
         * and any other type throws.
         */
        void skip(int tag) {
            switch (tag & 7) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: bytes(tag); break;
                case 5: pos += 4; break;
                default: throw new IllegalArgumentException("unknown wire type " + (tag & 7));
            }
        }
    }
}
