import java.util.Hashtable;

/**
 * Codes a color interpolator node (keys 0 and 1, red and blue), decodes it, builds its runtime
 * node, sets its fraction to 0.5 and prints the color it sends.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        ParseContext context = new ParseContext();
        context.idBits = 8;
        // The record takes 271 bits, about 34 bytes: 9 bits of flags and type code, 67 for the two
        // keys and 195 for the two colors.
        byte[] data = new byte[64];
        BitStream out = new BitStream(data);
        out.writeFlag(false);                  // not a leaf
        // Written as 3, the place of 18 in the type table, in 4 bits since the table has 10 types.
        BitUtil.writeHeader(out, 0, 18);       // color interpolator
        out.writeFlag(false);                  // no id
        out.writeFlag(true);                   // dense slots
        out.writeFlag(true);                   // slot 0: keys
        writeList(out, new float[]{0, 1});
        out.writeFlag(true);                   // slot 1: colors
        writeList(out, new float[]{1, 0, 0, 0, 0, 1});

        // A fresh stream over the same bytes, so decoding starts at bit 0.
        SerialNode record = SerialNode.create(new BitStream(data), context, new Hashtable(), null, 0);
        mk node = (mk) ObjectFactory.readInstance(record);
        node.fraction.setValue(0.5f);
        node.fraction.refresh();
        float[] rgb = node.color.getRgb();
        System.out.println("color at 0.5: " + rgb[0] + " " + rgb[1] + " " + rgb[2]);
    }

    /** Writes values as a list of floats, or of colors when there are three a key. */
    private static void writeList(BitStream out, float[] values)
    {
        // Only a two-value array is written as a float list; any other length is cut into colors
        // of three floats.
        int size = values.length == 2 ? 1 : 3;
        for (int i = 0; i < values.length; i += size)
        {
            out.writeFlag(true);
            for (int j = i; j < i + size; j++)
            {
                out.writeBits(Float.floatToIntBits(values[j]), 32);
            }
        }
        out.writeFlag(false);
    }
}
