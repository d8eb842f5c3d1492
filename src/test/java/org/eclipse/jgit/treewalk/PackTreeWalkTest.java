/*
 * Tests PackTreeWalk over real folders read by FileTreeIterator. Each path must come out once
 * across all trees, and a file and a folder of the same name must line up as one conflicting
 * entry. The folder must be found even when longer names sort between it and the file. stopWalk
 * must drain only the iterators that ask for it.
 */
package org.eclipse.jgit.treewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jgit.lib.Config;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.util.FS;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackTreeWalkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File folder(String... files) throws IOException {
        File d = tmp.newFolder();
        for (String p : files) {
            File f = new File(d, p);
            // mkdirs creates any intermediate folders, so "a/x" yields folder a holding an empty
            // file x.
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        return d;
    }

    private static FileTreeIterator tree(File folder) {
        // Reads the working tree options from an empty Config, so every option keeps its default.
        return new FileTreeIterator(folder, FS.DETECTED, new Config().get(WorkingTreeOptions.KEY));
    }

    private static PackTreeWalk walk(AbstractTreeIterator... trees) {
        // The walk is built with null arguments; the trees here read straight from the file
        // system.
        PackTreeWalk w = new PackTreeWalk(null, null);
        for (AbstractTreeIterator t : trees) {
            w.addTree(t);
        }
        return w;
    }

    /**
     * Paths the walk gives from here on, entering every folder, "!" marking those where
     * hasConflict() is true.
     */
    private static List<String> paths(PackTreeWalk w) throws IOException {
        List<String> seen = new ArrayList<>();
        while (w.next()) {
            // hasConflict is read for each entry before entering it, so a folder that is a file in
            // another tree is marked too.
            seen.add(w.getPathString() + (w.hasConflict() ? "!" : ""));
            // Entering every subtree makes the walk recursive, so a folder's contents follow the
            // folder itself.
            if (w.isSubtree()) {
                w.enterSubtree();
            }
        }
        return seen;
    }

    @Test
    public void walksEveryPathOnceAndLinesUpFileWithFolder() throws IOException {
        File d1 = folder("a", "b"), d2 = folder("a/x", "c"), d3 = folder("a/y", "b");
        PackTreeWalk w = walk(tree(d1), tree(d2), tree(d3));
        assertTrue(w.next());
        // "a" is a file in d1 but a folder in d2 and d3. The walk gives one entry "a", flagged as
        // a conflict.
        assertEquals("a!", w.getPathString() + (w.hasConflict() ? "!" : ""));
        // The file mode comes from tree 0 and tree modes from trees 1 and 2, on the same entry.
        assertEquals(FileMode.REGULAR_FILE.getBits(), w.getRawMode(0));
        assertEquals(FileMode.TREE.getBits(), w.getRawMode(1));
        assertEquals(FileMode.TREE.getBits(), w.getRawMode(2));
        w.enterSubtree();
        // Entries under the conflicting "a" stay flagged, while b and c outside it do not. b comes
        // out once, although both d1 and d3 hold it.
        assertEquals(Arrays.asList("a/x!", "a/y!", "b", "c"), paths(w));

        // Without the file "a", nothing conflicts, and the same folders give plain paths.
        assertEquals(Arrays.asList("a", "a/x", "a/y", "b", "c"),
                paths(walk(tree(d2), tree(d3))));
    }

    @Test
    public void findsFolderAfterLongerNamesAndSkipsItLater() throws IOException {
        // "a.txt" sorts between file "a" and folder "a" ("a/")
        File d1 = folder("a", "a.txt"), d2 = folder("a.txt", "a/x"), d3 = folder("z");
        // '.' (0x2E) sorts before '/' (0x2F), so d1's file a must be lined up with d2's folder a
        // across a.txt. That folder is then skipped when reached, so a/x appears only once, before
        // a.txt.
        assertEquals(Arrays.asList("a!", "a/x!", "a.txt", "z"),
                paths(walk(tree(d1), tree(d2), tree(d3))));
    }

    /**
     * The timeout fails the test instead of letting a stop that never returns hang it.
     */
    @Test(timeout = 10000)
    public void stopWalkDrainsOnlyTreesThatNeedIt() throws IOException {
        File d = folder("a", "b/x", "c");
        AbstractTreeIterator plain = tree(d);
        PackTreeWalk w = walk(plain);
        assertTrue(w.next());
        w.stopWalk();
        // A plain iterator is left where it stood, not at its end.
        assertFalse(plain.eof());
        // The current entry stays readable after the stop.
        assertEquals("a", w.getPathString());

        // needsStopWalk returning true asks stopWalk to run this iterator to its end.
        AbstractTreeIterator needy = new FileTreeIterator(d, FS.DETECTED, new Config().get(WorkingTreeOptions.KEY)) {
            @Override
            protected boolean needsStopWalk() {
                return true;
            }
        };
        w = walk(needy);
        assertTrue(w.next());
        w.stopWalk();
        // This iterator was drained to its end.
        assertTrue(needy.eof());
    }
}
