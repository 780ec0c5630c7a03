/*
 * A SerialNode for type code 64 with four null defaults, whose slot 2 holds attached children;
 * create instantiates it through the no-argument constructor.
 */
import java.util.Hashtable;

public class b0
        extends IndexedNode {
    private static final ValueNode[] defaultSlots =
            new ValueNode[]{null, null, null, null};

    public b0() {
        super(64, defaultSlots, 2);
    }

    public b0(int identifiedKind, ParseContext context,
              Hashtable nodeTable) {
        super(64, defaultSlots, 2, identifiedKind, context, nodeTable);
    }
}
