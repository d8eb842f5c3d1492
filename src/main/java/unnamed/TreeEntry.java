package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Iterator over the entries of one tree, which a tree walk moves in step with others.
 */
public abstract class TreeEntry {
    /** The tree that this one was entered from, or null at the top. */
    public final TreeEntry parent;

    /** The tree whose entry this one is matched to in the current step. */
    public TreeEntry matchTarget;

    /** How many entries this tree read ahead. */
    public int pendingSkips;

    /** Mode of the current entry. */
    public int mode;

    /** Name of the current entry. */
    protected byte[] name;

    protected TreeEntry(TreeEntry parent) {
        this.parent = parent;
    }

    public abstract boolean isEof();

    /** Moves forward n entries. */
    public abstract void skip(int n);

    /** Moves back n entries. */
    public abstract void backup(int n);

    /** Whether this tree is at its first entry. */
    public abstract boolean isEndOfTree();

    /** Iterator over the subtree that the current entry is. */
    public abstract TreeEntry createSubtree();

    /** Moves back to the first entry. */
    public void reset() {
        while (!isEndOfTree()) {
            backup(1);
        }
    }

    /** Whether this tree must see every entry even when a walk stops early. */
    public boolean needsAdvance() {
        return false;
    }

    /** Compares the current entries in path order, the other taken with the given mode. */
    public int compareWith(TreeEntry p, int pMode) {
        return ZipEntryNames.compareEntryNames(name, 0, name.length, mode, p.name, 0, p.name.length, pMode);
    }

    public int compareTo(TreeEntry p) {
        return compareWith(p, p.mode);
    }

    public String getEntryPathString() {
        String n = new String(name, StandardCharsets.UTF_8);
        return parent == null ? n : parent.getEntryPathString() + "/" + n;
    }
}
