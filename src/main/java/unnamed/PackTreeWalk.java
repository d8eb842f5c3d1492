package unnamed;

import java.io.IOException;

import org.eclipse.jgit.annotations.Nullable;
import org.eclipse.jgit.errors.CorruptObjectException;
import org.eclipse.jgit.treewalk.TreeWalk;

/**
 * Tree walk that also lines up entries of the same name when one tree has a
 * file and another a tree there.
 */
public class PackTreeWalk extends TreeWalk {

	// Mode used to compare entry names as if both were trees
	private static final int compareMode = FileModes.TREE.getBits();

	/**
	 * True while every non-EOF tree in selectFirst lines up with the chosen entry, either equal or
	 * a file and tree of the same name.
	 */
	private boolean stillMatching;

	/**
	 * Head where a file and a same-named tree were first lined up. It is cleared once that head is
	 * passed, and hasConflict reads it.
	 */
	private TreeEntry firstMismatch;

	/**
	 * Looks ahead in the other trees for an entry whose name equals the given
	 * one when compared as a tree, and makes it the match.
	 *
	 * @param entry
	 *            entry to match.
	 */
    private TreeEntry resolveMatch(TreeEntry entry) throws CorruptObjectException {
        TreeEntry bestRef = null;
        for (TreeEntry current : h) {
            if (current.matchTarget == entry || current.isEof()) {
                continue;
            }
            for (;;) {
                // Comparing both sides as trees makes file "a" and tree "a" equal, although a tree
                // normally sorts as "a/".
                final int cmp = current.compareWith(entry, compareMode);
                if (cmp < 0) {
                    // Records how far this tree read ahead, so h0 and q0 can back up to its start
                    // rather than skip.
                    current.pendingSkips++;
                    current.skip(1);
                    if (current.isEof()) {
                        // nothing found ahead, go back to where we started
                        current.backup(current.pendingSkips);
                        current.pendingSkips = 0;
                        break;
                    }
                } else if (cmp == 0) {
                    current.matchTarget = entry;
                    bestRef = current;
                    break;
                } else {
                    // The entry ahead is greater, so the position is restored and the skipped
                    // entries are still seen later.
                    if (current.pendingSkips != 0) {
                        current.backup(current.pendingSkips);
                        current.pendingSkips = 0;
                    }
                    break;
                }
            }
        }

        if (bestRef != null) {
            // Trees that selectFirst linked to the file entry now follow the found entry, so they
            // all advance together.
            for (TreeEntry entry1 : h) {
                if (entry1.matchTarget == entry) {
                    entry1.matchTarget = bestRef;
                }
            }
            if (firstMismatch == null && !isLinked(entry)) {
                firstMismatch = bestRef;
            }
            return bestRef;
        } else {
            return entry;
        }
    }

    /**
     * Picks the smallest current entry across all trees and marks the entries
     * matching it.
     */
    private TreeEntry selectFirst() {
        stillMatching = true;
        TreeEntry bestRef = h[0];
        int i = 0;
        // Finds the first non-EOF tree. If every tree is at EOF, that EOF entry is returned.
        for (; bestRef.isEof() && ++i < h.length; ) {
            bestRef = h[i];
        }
        if (bestRef.isEof()) {
            return bestRef;
        }
        bestRef.matchTarget = bestRef;
        boolean bestRefNeedsAdvance = false;

        for (; ++i < h.length;) {
            TreeEntry c = h[i];
            if (c.isEof()) {
                continue;
            }
            final int cmp = c.compareTo(bestRef);
            if (cmp < 0) {
                // c is a file with the same name as the tree in bestRef and sorts first only
                // because of the "name/" ordering. The tree stays best and c is linked to it.
                if (stillMatching && isTreeEntry(bestRef) && !isTreeEntry(c)
                        && sameTree(bestRef, c)) {
                    c.matchTarget = bestRef;
                    bestRefNeedsAdvance = true;
                    continue;
                }
                stillMatching = false;
                c.matchTarget = c;
                bestRef = c;
            } else if (cmp == 0) {
                c.matchTarget = bestRef;
            } else {
                // The mirror case: c is a tree with the same name as a non-gitlink file in
                // bestRef, so the tree becomes best.
                if (stillMatching && isTreeEntry(c) && !isTreeEntry(bestRef) && !isLinked(bestRef)
                        && sameTree(c, bestRef)) {
                    // earlier entries matched to bestRef now follow c
                    for (int j = 0; j < i; j++) {
                        TreeEntry previous = h[j];
                        if (previous.matchTarget == bestRef) {
                            previous.matchTarget = c;
                        }
                    }
                    c.matchTarget = c;
                    bestRef = c;
                    bestRefNeedsAdvance = true;
                } else {
                    stillMatching = false;
                }
            }
        }
        if (bestRefNeedsAdvance && stillMatching && firstMismatch == null) {
            firstMismatch = bestRef;
        }
        return bestRef;
    }

    /**
	 * Whether the entry's mode is a gitlink.
	 *
	 * @param e
	 *            entry to check
	 */
    private boolean isLinked(TreeEntry e) {
        return FileModes.GITLINK.matches(e.mode);
    }

	private static boolean isTreeEntry(TreeEntry e) {
        return FileModes.TREE.matches(e.mode);
    }

    private static boolean sameTree(TreeEntry a, TreeEntry b) {
        return a.compareWith(b, compareMode) == 0;
    }

	private boolean anyNeedsAdvance() {
		for (TreeEntry tree : h) {
			if (tree.needsAdvance()) {
				return true;
			}
		}
		return false;
	}

    /**
     * Looks back in the other trees for an entry equal to the given one.
     *
     * @param ref the tree entry located
     * @return true if such an entry was found before the current position
     */
    private boolean tryReplace(TreeEntry ref) throws CorruptObjectException {

        for (TreeEntry tree : h) {
            // Steps back one entry at a time until an equal or smaller entry is found. Every path
            // restores the position with skip(skips).
            if (tree.matchTarget == ref || tree.isEndOfTree()) {
                continue;
            }
            int skips = 0;
            int cmp;
            do {
                skips++;
                tree.backup(1);
                cmp = tree.compareWith(ref, 0);
                if (cmp == 0) {
                    tree.skip(skips);
                    return true;
                }
            } while (cmp >= 0 && !tree.isEndOfTree());
            tree.skip(skips);
        }
        return false;

    }

	@Override
	public TreeEntry c0() throws CorruptObjectException {
		for (;;) {
			final TreeEntry ref = selectFirst();

			// Everything lines up, so no lookahead or lookback is needed.
			if (stillMatching) {
				return ref;
			} else if (!isTreeEntry(ref)) {
				return resolveMatch(ref);
			} else if (tryReplace(ref)) {
				// advance the trees matched to ref and pick again
				for (TreeEntry tree : h) {
					if (tree.matchTarget == ref) {
						tree.skip(1);
						tree.matchTarget = null;
					}
				}
			} else {
				return ref;
			}
		}
	}

    /**
     * Moves past the entries matched to the current head.
     */
    @Override
    public void h0() throws CorruptObjectException {
        final TreeEntry curhead = o;
        for (TreeEntry tree : h) {
            if (tree.matchTarget == curhead) {
                // A tree that read ahead in resolveMatch is moved back to where it stood instead
                // of forward.
                if (tree.pendingSkips == 0) {
                    tree.skip(1);
                } else {
                    tree.backup(tree.pendingSkips);
                    tree.pendingSkips = 0;
                }
                tree.matchTarget = null;
            }
        }
        if (curhead == firstMismatch) {
            firstMismatch = null;
        }
    }

    /**
     * Skips the entries matched to the current head.
     */
    @Override public void q0() throws CorruptObjectException {
        final TreeEntry ch = o;
        for (TreeEntry tree : h) {
            if (tree.matchTarget == ch) {
                if (tree.pendingSkips == 0) {
                    tree.skip(1);
                } else {
                    tree.backup(tree.pendingSkips);
                    tree.pendingSkips = 0;
                }
                tree.matchTarget = null;
            }
        }
        if (ch == firstMismatch) {
            firstMismatch = null;
        }
    }

	@Override
	public void r0() throws IOException {
		// Nothing to do when no tree needs advancing.
		if (!this.anyNeedsAdvance()) {
			return;
		}

		// Keeps looping until c0 yields an EOF entry while k is not positive.
		for (;;) {
			TreeEntry next = this.c0();
			if (!next.isEof()) {
				o = next;
				this.q0();
			} else if (k > 0) {
				f();
				this.h0();
			} else {
				return;
			}
		}
	}

    public PackTreeWalk(Repo repo) {
        super(repo);
    }

    public PackTreeWalk(@Nullable Repo or, ObjectSource os) {
        super(or, os);
    }

    public PackTreeWalk(ObjectSource os) {
        super(os);
    }

    /**
     * @return whether a file and a tree of the same name were lined up
     */
	public boolean hasConflict() {
		return firstMismatch != null;
	}
}
