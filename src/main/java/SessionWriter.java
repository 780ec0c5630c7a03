import java.util.Hashtable;
import java.util.Vector;

/**
 * Decodes each written frame through one StreamReader, which the constructor attaches to the
 * decoder.
 */
public class SessionWriter extends SessionBase
{
    private Decoder decoder;
	private StreamReader streamReader;

    private Channel channel;

    private Vector pendingQueue = new Vector();
    private Vector pendingList = new Vector();
    private Vector pendingBuffer = new Vector();

    public SessionWriter(ProtocolContext context, Channel channel_, Decoder decoder_, ParseContext parseContext, Hashtable abinds)
    {
      super(context, channel_, decoder_);
      channel = channel_;
      decoder = decoder_;
      streamReader = new StreamReader(parseContext, abinds);
      decoder.attach(parseContext, streamReader);
      setName((String)null);
    }

    public void writeFrame(FrameMessage frame) throws ParseException
    {
        // A new BitStream is made for every frame, so no bit position carries over between frames.
        streamReader.setStream(new BitStream(frame.data));
        streamReader.decode(frame.length);
    }
}
