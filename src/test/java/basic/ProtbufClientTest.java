/*
 * Checks that hand-built protobuf bytes parse into ProtbufClient messages. The test writes the
 * wire format itself. First comes a ClientMsg with fields 1 to 7 plus an extra field 15. Two
 * copies of it go in as repeated field 1 of Msgs, and a MsgsPack holds a flag and the Msgs bytes.
 * The test parses the pack, then its body, and checks the first message's fields.
 */
package basic;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * Push messages arrive as a MsgsPack wrapping a Msgs list of ClientMsg in protobuf wire form.
 */
public class ProtbufClientTest {

    @Test
    public void parsesPackAndMessagesSkippingUnknownFields() throws Exception {
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        bytes(msg, 1, "m-1".getBytes("UTF-8"));
        bytes(msg, 2, "from".getBytes("UTF-8"));
        bytes(msg, 3, "to".getBytes("UTF-8"));
        varint(msg, 4, 6002);
        bytes(msg, 5, "{\"text\":\"你好\"}".getBytes("UTF-8"));
        varint(msg, 6, 1700000000L);
        bytes(msg, 7, "nick".getBytes("UTF-8"));
        // Field 15 is extra: the parse must pass over it without disturbing fields 1 to 7 or the
        // second copy.
        varint(msg, 15, 9);
        ByteArrayOutputStream msgs = new ByteArrayOutputStream();
        bytes(msgs, 1, msg.toByteArray());
        bytes(msgs, 1, msg.toByteArray());
        ByteArrayOutputStream pack = new ByteArrayOutputStream();
        varint(pack, 1, 1);
        bytes(pack, 2, msgs.toByteArray());

        ProtbufClient.MsgsPack parsedPack = ProtbufClient.MsgsPack.parseFrom(pack.toByteArray());
        assertEquals(1, parsedPack.getCompressMsg());
        ProtbufClient.Msgs parsed = ProtbufClient.Msgs.parseFrom(parsedPack.getBody().toByteArray());

        assertEquals(2, parsed.getMsgListCount());
        ProtbufClient.ClientMsg first = parsed.getMsgList(0);
        assertEquals("m-1", first.getMsgid());
        assertEquals("from", first.getFid());
        assertEquals("to", first.getTid());
        assertEquals(6002, first.getMtype());
        assertEquals("{\"text\":\"你好\"}", first.getBody().toStringUtf8());
        assertEquals(1700000000L, first.getTime());
        assertEquals("nick", first.getNick());
    }

    private static void bytes(ByteArrayOutputStream out, int field, byte[] value) {
        // The tag is field << 3 | wire type 2 (length-delimited), followed by a varint length and
        // then the bytes; field 1 gives tag 10.
        raw(out, (field << 3) | 2);
        raw(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void varint(ByteArrayOutputStream out, int field, long value) {
        raw(out, field << 3);
        raw(out, value);
    }

    private static void raw(ByteArrayOutputStream out, long value) {
        // Base-128 varint: low 7 bits first, with the high bit set on every byte but the last.
        // 6002 becomes 0xF2 0x2E (114 | 0x80, then 46); the unsigned shift keeps negative values
        // from looping forever.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
