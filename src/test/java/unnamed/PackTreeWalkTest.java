package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        return d;
    }

    private static PackTreeWalk walk(TreeEntry... trees) {
        PackTreeWalk w = new PackTreeWalk(new Repo());
        for (TreeEntry t : trees) {
            w.addTree(t);
        }
        return w;
    }

    /** Paths the walk gives from here on, "!" marking those where hasConflict() is true. */
    private static List<String> paths(PackTreeWalk w) throws IOException {
        List<String> seen = new ArrayList<>();
        while (w.next()) {
            seen.add(w.getPathString() + (w.hasConflict() ? "!" : ""));
        }
        return seen;
    }

    @Test
    public void walksEveryPathOnceAndLinesUpFileWithFolder() throws IOException {
        File d1 = folder("a", "b"), d2 = folder("a/x", "c"), d3 = folder("a/y", "b");
        PackTreeWalk w = walk(new FolderTreeEntry(d1), new FolderTreeEntry(d2), new FolderTreeEntry(d3));
        assertTrue(w.next());
        assertEquals("a!", w.getPathString() + (w.hasConflict() ? "!" : ""));
        assertEquals(FileModes.REGULAR_FILE.getBits(), w.getRawMode(0));
        assertEquals(FileModes.TREE.getBits(), w.getRawMode(1));
        assertEquals(FileModes.TREE.getBits(), w.getRawMode(2));
        assertEquals(Arrays.asList("a/x!", "a/y!", "b", "c"), paths(w));

        assertEquals(Arrays.asList("a", "a/x", "a/y", "b", "c"),
                paths(walk(new FolderTreeEntry(d2), new FolderTreeEntry(d3))));
    }

    @Test
    public void findsFolderAfterLongerNamesAndSkipsItLater() throws IOException {
        // "a.txt" sorts between file "a" and folder "a" ("a/")
        File d1 = folder("a", "a.txt"), d2 = folder("a.txt", "a/x"), d3 = folder("z");
        assertEquals(Arrays.asList("a!", "a/x!", "a.txt", "z"),
                paths(walk(new FolderTreeEntry(d1), new FolderTreeEntry(d2), new FolderTreeEntry(d3))));
    }

    @Test(timeout = 10000)
    public void r0DrainsOnlyTreesThatNeedAdvance() throws IOException {
        File d = folder("a", "b/x", "c");
        TreeEntry plain = new FolderTreeEntry(d);
        PackTreeWalk w = walk(plain);
        assertTrue(w.next());
        w.r0();
        assertFalse(plain.isEof());
        assertEquals("a", w.getPathString());

        TreeEntry needy = new FolderTreeEntry(d) {
            @Override
            public boolean needsAdvance() {
                return true;
            }
        };
        w = walk(needy);
        assertTrue(w.next());
        w.r0();
        assertTrue(needy.isEof());
    }
}
