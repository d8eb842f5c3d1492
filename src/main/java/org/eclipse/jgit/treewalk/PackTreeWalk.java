package org.eclipse.jgit.treewalk;

import java.io.IOException;

import org.eclipse.jgit.annotations.Nullable;
import org.eclipse.jgit.errors.CorruptObjectException;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.lib.Repository;

/**
 * Tree walk that also lines up entries of the same name when one tree has a
 * file and another a tree there.
 */
public class PackTreeWalk extends TreeWalk {

	// Mode used to compare entry names as if both were trees
	private static final int compareMode = FileMode.TREE.getBits();

	/**
	 * True while every non-EOF tree in selectFirst lines up with the chosen entry, either equal or
	 * a file and tree of the same name.
	 */
	private boolean stillMatching;

	/**
	 * Head where a file and a same-named tree were first lined up. It is cleared once that head is
	 * passed, and hasConflict reads it.
	 */
	private AbstractTreeIterator firstMismatch;

	/**
	 * Looks ahead in the other trees for an entry whose name equals the given
	 * one when compared as a tree, and makes it the match.
	 *
	 * @param entry
	 *            entry to match.
	 */
    private AbstractTreeIterator resolveMatch(AbstractTreeIterator entry) throws CorruptObjectException {
        AbstractTreeIterator bestRef = null;
        for (AbstractTreeIterator current : trees) {
            if (current.matches == entry || current.eof()) {
                continue;
            }
            for (;;) {
                // Comparing both sides as trees makes file "a" and tree "a" equal, although a tree
                // normally sorts as "a/".
                final int cmp = current.pathCompare(entry, compareMode);
                if (cmp < 0) {
                    // Records how far this tree read ahead, so popEntriesEqual and skipEntriesEqual can back up to its start
                    // rather than skip.
                    current.matchShift++;
                    current.next(1);
                    if (current.eof()) {
                        // nothing found ahead, go back to where we started
                        current.back(current.matchShift);
                        current.matchShift = 0;
                        break;
                    }
                } else if (cmp == 0) {
                    current.matches = entry;
                    bestRef = current;
                    break;
                } else {
                    // The entry ahead is greater, so the position is restored and the skipped
                    // entries are still seen later.
                    if (current.matchShift != 0) {
                        current.back(current.matchShift);
                        current.matchShift = 0;
                    }
                    break;
                }
            }
        }

        if (bestRef != null) {
            // Trees that selectFirst linked to the file entry now follow the found entry, so they
            // all advance together.
            for (AbstractTreeIterator entry1 : trees) {
                if (entry1.matches == entry) {
                    entry1.matches = bestRef;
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
    private AbstractTreeIterator selectFirst() {
        stillMatching = true;
        AbstractTreeIterator bestRef = trees[0];
        int i = 0;
        // Finds the first non-EOF tree. If every tree is at EOF, that EOF entry is returned.
        for (; bestRef.eof() && ++i < trees.length; ) {
            bestRef = trees[i];
        }
        if (bestRef.eof()) {
            return bestRef;
        }
        bestRef.matches = bestRef;
        boolean bestRefNeedsAdvance = false;

        for (; ++i < trees.length;) {
            AbstractTreeIterator c = trees[i];
            if (c.eof()) {
                continue;
            }
            final int cmp = c.pathCompare(bestRef);
            if (cmp < 0) {
                // c is a file with the same name as the tree in bestRef and sorts first only
                // because of the "name/" ordering. The tree stays best and c is linked to it.
                if (stillMatching && isTreeEntry(bestRef) && !isTreeEntry(c)
                        && sameTree(bestRef, c)) {
                    c.matches = bestRef;
                    bestRefNeedsAdvance = true;
                    continue;
                }
                stillMatching = false;
                c.matches = c;
                bestRef = c;
            } else if (cmp == 0) {
                c.matches = bestRef;
            } else {
                // The mirror case: c is a tree with the same name as a non-gitlink file in
                // bestRef, so the tree becomes best.
                if (stillMatching && isTreeEntry(c) && !isTreeEntry(bestRef) && !isLinked(bestRef)
                        && sameTree(c, bestRef)) {
                    // earlier entries matched to bestRef now follow c
                    for (int j = 0; j < i; j++) {
                        AbstractTreeIterator previous = trees[j];
                        if (previous.matches == bestRef) {
                            previous.matches = c;
                        }
                    }
                    c.matches = c;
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
    private boolean isLinked(AbstractTreeIterator e) {
        return FileMode.GITLINK.equals(e.mode);
    }

	private static boolean isTreeEntry(AbstractTreeIterator e) {
        return FileMode.TREE.equals(e.mode);
    }

    private static boolean sameTree(AbstractTreeIterator a, AbstractTreeIterator b) {
        return a.pathCompare(b, compareMode) == 0;
    }

	private boolean anyNeedsStopWalk() {
		for (AbstractTreeIterator tree : trees) {
			if (tree.needsStopWalk()) {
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
    private boolean tryReplace(AbstractTreeIterator ref) throws CorruptObjectException {

        for (AbstractTreeIterator tree : trees) {
            // Steps back one entry at a time until an equal or smaller entry is found. Every path
            // restores the position with next(skips).
            if (tree.matches == ref || tree.first()) {
                continue;
            }
            int skips = 0;
            int cmp;
            do {
                skips++;
                tree.back(1);
                cmp = tree.pathCompare(ref, 0);
                if (cmp == 0) {
                    tree.next(skips);
                    return true;
                }
            } while (cmp >= 0 && !tree.first());
            tree.next(skips);
        }
        return false;

    }

	@Override
	public AbstractTreeIterator min() throws CorruptObjectException {
		for (;;) {
			final AbstractTreeIterator ref = selectFirst();

			// Everything lines up, so no lookahead or lookback is needed.
			if (stillMatching) {
				return ref;
			} else if (!isTreeEntry(ref)) {
				return resolveMatch(ref);
			} else if (tryReplace(ref)) {
				// advance the trees matched to ref and pick again
				for (AbstractTreeIterator tree : trees) {
					if (tree.matches == ref) {
						tree.next(1);
						tree.matches = null;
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
    public void popEntriesEqual() throws CorruptObjectException {
        final AbstractTreeIterator curhead = currentHead;
        for (AbstractTreeIterator tree : trees) {
            if (tree.matches == curhead) {
                // A tree that read ahead in resolveMatch is moved back to where it stood instead
                // of forward.
                if (tree.matchShift == 0) {
                    tree.next(1);
                } else {
                    tree.back(tree.matchShift);
                    tree.matchShift = 0;
                }
                tree.matches = null;
            }
        }
        if (curhead == firstMismatch) {
            firstMismatch = null;
        }
    }

    /**
     * Skips the entries matched to the current head.
     */
    @Override public void skipEntriesEqual() throws CorruptObjectException {
        final AbstractTreeIterator ch = currentHead;
        for (AbstractTreeIterator tree : trees) {
            if (tree.matches == ch) {
                if (tree.matchShift == 0) {
                    tree.next(1);
                } else {
                    tree.back(tree.matchShift);
                    tree.matchShift = 0;
                }
                tree.matches = null;
            }
        }
        if (ch == firstMismatch) {
            firstMismatch = null;
        }
    }

	@Override
	public void stopWalk() throws IOException {
		// Nothing to do when no tree needs advancing.
		if (!this.anyNeedsStopWalk()) {
			return;
		}

		// Keeps looping until min yields an EOF entry while depth is not positive.
		for (;;) {
			AbstractTreeIterator next = this.min();
			if (!next.eof()) {
				currentHead = next;
				this.skipEntriesEqual();
			} else if (depth > 0) {
				exitSubtree();
				this.popEntriesEqual();
			} else {
				return;
			}
		}
	}

    public PackTreeWalk(Repository repo) {
        super(repo);
    }

    public PackTreeWalk(@Nullable Repository or, ObjectReader os) {
        super(or, os);
    }

    public PackTreeWalk(ObjectReader os) {
        super(os);
    }

    /**
     * @return whether a file and a tree of the same name were lined up
     */
	public boolean hasConflict() {
		return firstMismatch != null;
	}
}
