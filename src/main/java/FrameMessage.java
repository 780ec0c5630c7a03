/**
 * One frame of a session: its bytes, of which the first length count.
 */
public class FrameMessage
{
    public final byte[] data;
    public final int length;

    public FrameMessage(byte[] data, int length)
    {
        this.data = data;
        // Bytes from length on are not part of the frame.
        this.length = length;
    }
}
