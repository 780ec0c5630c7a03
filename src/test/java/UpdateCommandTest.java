/*
 * Round-trip tests for bit-level section parsers and a frame writer. Each test hand-builds a bit
 * pattern, has a section read it against a shared context and node table, checks the decoded
 * fields, and requires that writing back yields identical bytes. Frames passed to a session writer
 * reach the decoder's reader as an ordered list of sections. An unregistered index, an unknown
 * command code or a frame longer than its declared length must raise ParseException.
 */
import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;
import org.junit.Test;

public class UpdateCommandTest
{
    private final ParseContext context = new ParseContext();

    private final Hashtable table = new Hashtable();

    private StreamReader reader;

    public UpdateCommandTest()
    {
        // JUnit builds a new instance for each test, so these widths and the nodes below are reset
        // each time. That is why a test may change indexBits.
        context.idBits = 5;
        context.indexBits = 5;
        // Later bit patterns address these nodes as 6 and 5 and pass 18 and 45 to writeIndex.
        new SerialNode(18, new ValueNode[2], 6, context, table);
        new SerialNode(45, new ValueNode[1], 5, context, table);
    }

    private void read(SectionBase section, byte[] in) throws ParseException
    {
        section.readBlock(new BitStream(in), context, table);
        // The output buffer has the input's length, so every bit, padding included, must be
        // reproduced.
        byte[] out = new byte[in.length];
        section.writeBlock(new BitStream(out), context, table);
        assertArrayEquals(in, out);
    }

    @Test
    public void blockLoaderReadsAndWritesItsBlock() throws ParseException
    {
        byte[] in = new byte[16];
        BitStream b = new BitStream(in);
        // The layout written here is a 5-bit index, then the writeIndex field, a 2-bit flag of 0,
        // a 16-bit count of 300, and three 32-bit floats forming the colour payload.
        b.writeBits(6, 5);
        BitUtil.writeIndex(b, 18, 1, 1);
        b.writeBits(0, 2);
        b.writeBits(300, 16);
        for (float f : new float[]{1f, .5f, 0f})
        {
            b.writeBits(Float.floatToIntBits(f), 32);
        }
        BlockLoader block = new BlockLoader();
        read(block, in);
        assertEquals(6, block.getIndex());
        assertEquals(2, block.getStart());
        assertEquals(0, block.getFlag());
        assertEquals(300, block.getCount());
        assertArrayEquals(new float[]{1f, .5f, 0f}, ((ColorValue) block.getPayload()).getRgb(), 0f);
    }

    /** The child read into a group's children slot keeps that slot's composite kind when written back. */
    @Test
    public void nonZeroFlagReadsNoCountAndChildKeepsItsKind() throws ParseException
    {
        byte[] in = new byte[4];
        BitStream b = new BitStream(in);
        b.writeBits(5, 5);
        BitUtil.writeIndex(b, 45, 1, 0);
        b.writeBits(1, 2);
        // With flag 1 no count field is written; a set bit and the child's 5-bit id 6 follow.
        b.writeFlag(true);
        b.writeBits(6, 5);
        BlockLoader block = new BlockLoader();
        read(block, in);
        assertEquals(0, block.getCount());
        SerialNode child = (SerialNode) block.getPayload();
        assertEquals(6, child.getId());
        assertEquals(1, child.getParentSlot());
    }

    /** In-codes with no def slot: each writes back as itself, and a value on one reads by its field's kind. */
    @Test
    public void inputOnlyCodesWriteBackTheCodeRead() throws ParseException
    {
        // A third node is addressed as 7 with four value slots.
        new SerialNode(0, new ValueNode[4], 7, context, table);
        for (int code = 0; code < 7; code++)
        {
            byte[] in = new byte[2];
            BitStream b = new BitStream(in);
            b.writeBits(7, 5);
            // Each code from 0 to 6 fits in three bits and must come back unchanged as the start.
            b.writeBits(code, 3);
            b.writeBits(1, 2);
            ChunkLoader chunk = new ChunkLoader();
            read(chunk, in);
            assertEquals(code, chunk.getStart());
        }
        byte[] in = new byte[8];
        BitStream b = new BitStream(in);
        b.writeBits(6, 5);
        b.writeBits(0, 2);
        b.writeBits(1, 2);
        // The 32-bit pattern of 0.75 is the whole payload of a block on node 6 and must decode as
        // a float value.
        b.writeBits(Float.floatToIntBits(.75f), 32);
        BlockLoader block = new BlockLoader();
        read(block, in);
        assertEquals(.75f, ((FloatValue) block.getPayload()).getValue(), 0f);
    }

    @Test
    public void missingIndexIsParseException()
    {
        byte[] in = new byte[8];
        // Index 9 is not registered, so both section kinds must fail on read.
        new BitStream(in).writeBits(9, 5);
        SectionBase[] sections = {new BlockLoader(), new ChunkLoader()};
        for (SectionBase s : sections)
        {
            try
            {
                s.readBlock(new BitStream(in), context, table);
                fail();
            } catch (ParseException expected)
            {
            }
        }
    }

    @Test
    public void indexBlockReadsIndexBits() throws ParseException
    {
        context.indexBits = 3;
        IndexBlock block = new IndexBlock();
        // 0xA0 is 1010 0000, and with indexBits 3 the first three bits, 101, give 5.
        read(block, new byte[]{(byte) 0xA0});
        assertEquals(5, block.getIndex());
    }

    /** Two commands: an index block for 6, then a chunk loader on node 5 with flag 3. */
    private static byte[] frame()
    {
        byte[] data = new byte[4];
        BitStream b = new BitStream(data);
        // The command code of 4 takes four bits, followed by the index-block's 5-bit index of 6.
        b.writeBits(4, 4);
        b.writeBits(6, 5);
        b.writeFlag(true);
        // A set bit follows the first command and a clear bit the last; the second command is code
        // 6, a chunk loader.
        b.writeBits(6, 4);
        b.writeBits(5, 5);
        BitUtil.writeIndex(b, 45, 1, 0);
        b.writeBits(3, 2);
        b.writeFlag(false);
        return data;
    }

    private SessionWriter session()
    {
        return new SessionWriter(null, null, new Decoder()
        {
            // attach hands over the StreamReader, which is kept in the reader field so tests can
            // inspect the parsed sections.
            public void attach(ParseContext c, StreamReader r)
            {
                reader = r;
            }
        }, context, table);
    }

    @Test
    public void frameCommandsReachDecoderInOrder() throws ParseException
    {
        // The declared length of 4 matches the four bytes the two commands occupy.
        session().writeFrame(new FrameMessage(frame(), 4));
        Vector sections = reader.getSections();
        assertEquals(2, sections.size());
        assertEquals(6, ((IndexBlock) sections.get(0)).getIndex());
        ChunkLoader chunk = (ChunkLoader) sections.get(1);
        assertEquals(5, chunk.getIndex());
        assertEquals(3, chunk.getFlag());
    }

    @Test
    public void overlongFrameOrUnknownCommandIsParseException()
    {
        byte[] unknown = frame();
        // Overwriting the first four bits turns the first command code into 9, which no section
        // handles.
        new BitStream(unknown).writeBits(9, 4);
        // The first frame declares only 2 bytes although its commands need 4.
        FrameMessage[] frames = {new FrameMessage(frame(), 2), new FrameMessage(unknown, 4)};
        SessionWriter session = session();
        for (FrameMessage f : frames)
        {
            try
            {
                session.writeFrame(f);
                fail();
            } catch (ParseException expected)
            {
            }
        }
    }
}
