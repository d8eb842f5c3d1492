/*
 * Checks how ZipEntryNames orders entry names, where a directory (a jgit tree mode) sorts as if
 * its name ended in '/'. Also checks how it strips trailing slashes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.eclipse.jgit.lib.FileMode;

import org.junit.Test;

public class ZipEntryNamesTest {
    private static final int TREE = FileMode.TREE.getBits(), FILE = FileMode.REGULAR_FILE.getBits();

    private static int compare(String a, int ma, String b, int mb) {
        // Takes the UTF-8 bytes of both names and passes each whole array from offset 0.
        byte[] x = a.getBytes(StandardCharsets.UTF_8), y = b.getBytes(StandardCharsets.UTF_8);
        return ZipEntryNames.compareEntryNames(x, 0, x.length, ma, y, 0, y.length, mb);
    }

    private static int compareAsDirectory(String a, String b, int mb) {
        byte[] x = a.getBytes(StandardCharsets.UTF_8), y = b.getBytes(StandardCharsets.UTF_8);
        return ZipEntryNames.compareNamesAsDirectory(x, 0, x.length, y, 0, y.length, mb);
    }

    @Test
    public void foldersSortAsNameWithSlash() {
        assertTrue(compare("a", FILE, "a.txt", FILE) < 0);
        // Worked example: tree "a" compares as "a/" against "a.txt", and '/' (0x2F) is above '.'
        // (0x2E), so it sorts after; it still sorts before "a0", since '0' is 0x30.
        assertTrue(compare("a", TREE, "a.txt", FILE) > 0);
        assertTrue(compare("a", TREE, "a0", FILE) < 0);
        assertTrue(compare("a", FILE, "a", TREE) < 0);
        assertEquals(0, compare("a", TREE, "a", TREE));

        // compareNamesAsDirectory treats the first name as a directory: equal names give 0
        // whatever the mode, and "a/" against "a.txt" is again greater.
        assertEquals(0, compareAsDirectory("a", "a", FILE));
        assertTrue(compareAsDirectory("a", "a.txt", FILE) > 0);
        assertTrue(compareAsDirectory("a.txt", "a", TREE) < 0);
    }

    @Test
    public void stripsTrailingSlashes() {
        assertEquals("a/b", ZipEntryNames.stripTrailingSlashes("a/b//"));
        assertEquals("a/b", ZipEntryNames.stripTrailingSlashes("a/b"));
        assertEquals("", ZipEntryNames.stripTrailingSlashes("/"));
        assertNull(ZipEntryNames.stripTrailingSlashes(null));
    }
}
