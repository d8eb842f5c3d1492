// Stand-in for the TreeWalk of a jgit build with renamed members, which PackTreeWalk extends.
package org.eclipse.jgit.treewalk;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;

import org.eclipse.jgit.annotations.Nullable;
import org.eclipse.jgit.errors.CorruptObjectException;

import unnamed.FileModes;
import unnamed.ObjectSource;
import unnamed.Repo;
import unnamed.TreeEntry;

/**
 * Walks several trees in step, entering every subtree. Trees come ready through addTree, so the
 * repository and object source are not read.
 */
public abstract class TreeWalk {
    /** The trees walked in step, at the current depth. */
    protected TreeEntry[] h = new TreeEntry[0];
    /** The current head: the tree whose entry is current. */
    protected TreeEntry o;
    /** Depth: how many subtrees were entered. */
    protected int k;
    private final ArrayDeque<TreeEntry> heads = new ArrayDeque<>();

    public TreeWalk(Repo repo) {
    }

    public TreeWalk(@Nullable Repo repo, ObjectSource source) {
    }

    public TreeWalk(ObjectSource source) {
    }

    /** Picks the head and marks the entries matched to it. */
    public abstract TreeEntry c0() throws CorruptObjectException;

    /** Moves past the entries matched to the head. */
    public abstract void h0() throws CorruptObjectException;

    /** Skips the entries matched to the head without entering them. */
    public abstract void q0() throws CorruptObjectException;

    /** Stops the walk early. */
    public abstract void r0() throws IOException;

    public void addTree(TreeEntry tree) {
        h = Arrays.copyOf(h, h.length + 1);
        h[h.length - 1] = tree;
    }

    /** Leaves the current subtree: each tree goes back to its parent and the head to its own. */
    protected void f() {
        for (int i = 0; i < h.length; i++) {
            h[i] = h[i].parent;
        }
        k--;
        o = heads.pop();
    }

    /** Goes to the next path, entering the subtree the previous one named; false at the end. */
    public boolean next() throws IOException {
        if (o != null && FileModes.TREE.matches(o.mode)) {
            heads.push(o);
            for (int i = 0; i < h.length; i++) {
                TreeEntry t = h[i];
                h[i] = t.matchTarget == o && FileModes.TREE.matches(t.mode) ? t.createSubtree() : new Empty(t);
            }
            k++;
        } else if (o != null) {
            h0();
        }
        for (;;) {
            TreeEntry t = c0();
            if (!t.isEof()) {
                o = t;
                return true;
            }
            if (k == 0) {
                return false;
            }
            f();
            h0();
        }
    }

    public String getPathString() {
        return o.getEntryPathString();
    }

    /** Mode of the path in the nth tree, 0 where that tree lacks it. */
    public int getRawMode(int nth) {
        return h[nth].matchTarget == o ? h[nth].mode : 0;
    }

    /** Stands in a subtree for a tree that lacks the entered path. */
    private static final class Empty extends TreeEntry {
        Empty(TreeEntry parent) {
            super(parent);
        }

        @Override public boolean isEof() {
            return true;
        }

        @Override public void skip(int n) {
        }

        @Override public void backup(int n) {
        }

        @Override public boolean isEndOfTree() {
            return true;
        }

        @Override public TreeEntry createSubtree() {
            return new Empty(this);
        }
    }
}
