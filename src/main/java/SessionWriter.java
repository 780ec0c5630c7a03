/*
 * Feeds frame messages through a StreamReader built from the parse context and node table and
 * attached to the decoder. Each writeFrame decodes frame.length from a fresh BitStream over the
 * frame data, so no bit position carries over between frames.
 */
import java.util.Hashtable;
import java.util.Vector;

public class SessionWriter extends SessionBase
{
    private StreamReader streamReader;

    private Vector pendingQueue = new Vector();
    private Vector pendingList = new Vector();
    private Vector pendingBuffer = new Vector();

    public SessionWriter(ProtocolContext context, Channel channel, Decoder decoder, ParseContext parseContext, Hashtable nodeTable)
    {
        super(context, channel, decoder);
        streamReader = new StreamReader(parseContext, nodeTable);
        decoder.attach(parseContext, streamReader);
        setName(null);
    }

    public void writeFrame(FrameMessage frame) throws ParseException
    {
        streamReader.setStream(new BitStream(frame.data));
        streamReader.decode(frame.length);
    }
}
