/*
 * Nodes of a propagation graph: each registers with an optional owning Container and links to
 * children of its own exact class. On update it asks the owner to evaluate it, binds state from
 * the triggering source, and pushes the change to the owner and then to its children. A pass
 * number keeps a node from being handled twice in one pass, and children whose update returns
 * false are unlinked. Subclasses supply applyValue and bindState; list subclasses override the
 * onAction, onInsert and onReplace hooks.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class BaseNode
        implements Source, FieldEvent {

    private final Container owner;

    private final String name;

    private final int defIndex;

    private final int inIndex;

    private final int outIndex;

    private final Vector children = new Vector();

    /**
     * Maps each child to a Vector of link entries, one per addLink call: an Integer index, or null
     * for an unindexed link.
     */
    private Hashtable childLinks;

    private boolean stopped = false;

    private int lastPass = -1;

    public BaseNode(Container container, int defIndex, int inIndex, int outIndex,
                    String name) {
        this.name = name;
        this.owner = container;
        this.defIndex = defIndex;
        this.inIndex = inIndex;
        this.outIndex = outIndex;

        // Fields are set before registering so the owner sees a complete node; registration
        // failures are ignored.
        if (owner != null) {
            try {
                owner.register(this);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Links are counted: the child sits once in children but gains an entry per call, e.g. index 2
     * twice then no index gives [2, 2, null].
     */
    public void addLink(BaseNode child, boolean hasIndex, int index)
            throws LinkException {
        if (getClass() != child.getClass()) {
            throw new LinkException();
        }
        if (!children.contains(child)) {
            children.addElement(child);
        }

        if (childLinks == null) {
            childLinks = new Hashtable();
        }
        Vector indices = (Vector) childLinks.get(child);
        if (indices == null) {
            indices = new Vector();
            childLinks.put(child, indices);
        }
        if (hasIndex) {
            indices.addElement(new Integer(index));
        } else {
            indices.addElement(null);
        }
    }

    public final int evaluate(Source source, ValueNode node) {
        int result = 1;
        if (owner != null) {
            result = owner.evaluate(this, source, node);
        }
        return result;
    }

    public void onAction(int action, int index) {
    }

    public final void refresh() {
        update(StateRegistry.current(), null);
    }

    public final boolean update(int pass, Source source) {
        // Already handled this pass; this also ends cycles that come back through the owner or
        // children.
        if (lastPass == pass) {
            return true;
        }
        // A stopped node returns false, so its parent unlinks it.
        if (stopped) {
            return false;
        }
        Vector removed = null;
        lastPass = pass;
        int evalResult = evaluate(source, null);
        // A negative result stops here without reaching children; zero skips binding and the owner
        // yet still propagates to children; a node without an owner always counts as 1.
        if (evalResult < 0) {
            return true;
        }
        if (evalResult > 0) {
            if (source != null) {
                bindState(source);
            }
            if (owner != null) {
                owner.update(pass, this);
            }
        }
        // Children that refuse the update are unlinked afterwards.
        Enumeration e = children.elements();
        while (e.hasMoreElements()) {
            Object child = e.nextElement();
            // Assigner children are handed the out index instead of an update and are never unlinked
            // here.
            if (child instanceof Assigner) {
                ((Assigner) child).assign(getOutIndex(), this);
            } else if (!((BaseNode) child).update(pass, this)) {
                // Removal is deferred because removing from children during the enumeration would
                // skip elements.
                if (removed == null) {
                    removed = new Vector();
                }
                removed.addElement(child);
            }
        }
        if (removed != null) {
            e = removed.elements();
            while (e.hasMoreElements()) {
                children.removeElement(e.nextElement());
            }
        }
        return true;
    }

    public abstract void applyValue(ValueNode node);

    public final Container getOwner() {
        return owner;
    }

    public final int getDefIndex() {
        return defIndex;
    }

    public final int getInIndex() {
        return inIndex;
    }

    public void onInsert(int action, int index, ValueNode node) {
    }

    public final int getOutIndex() {
        return outIndex;
    }

    public final void stop() {
        stopped = true;
    }

    public void removeLink(BaseNode child, boolean hasIndex, int index)
            throws LinkException {
        if (childLinks == null) {
            childLinks = new Hashtable();
        }
        Vector indices = (Vector) childLinks.get(child);
        if (indices == null) {
            throw new LinkException();
        }
        boolean removed = false;
        // Removes only the first entry matching the request: null entries match unindexed
        // requests, Integer entries match indexed ones with the same value. Removing index 2 from
        // [2, 2, null] leaves [2, null].
        for (int i = 0; i < indices.size(); i++) {
            Integer currentIndex = (Integer) indices.elementAt(i);
            boolean matches;
            if (currentIndex == null) {
                matches = !hasIndex;
            } else {
                matches = hasIndex && currentIndex.intValue() == index;
            }
            if (matches) {
                indices.removeElementAt(i);
                removed = true;
                break;
            }
        }
        if (!removed) {
            throw new LinkException();
        }
        // The child leaves children only when its last entry goes; an unknown child or no matching
        // entry throws LinkException.
        if (indices.size() == 0) {
            childLinks.remove(child);
            if (!children.removeElement(child)) {
                throw new LinkException();
            }
        }
    }

    public void onReplace(int action, int index, ValueNode node) {
    }

    public abstract void bindState(Source source);
}
