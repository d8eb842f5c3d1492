/*
 * Orders entry names byte by byte as unsigned values, treating a tree-mode entry as if its name
 * ended in '/'. A directory therefore sorts where its path with a trailing slash would. It also
 * strips trailing slashes from names.
 */
package unnamed;

import org.eclipse.jgit.lib.FileMode;

public class ZipEntryNames {
    private ZipEntryNames() {}

    public static int compareEntryNames(byte[] n0, int i0, int i1, int m0, byte[] n1, int i2, int i3, int m1) {
        int r = compareBytes(n0, i0, i1, m0, n1, i2, i3, m1);
        // When the bytes compare equal, mode breaks the tie: a tree against a non-tree gives 47
        // minus 0, so the tree sorts after.
        return (r != 0) ? r : directorySeparatorFor(m0) - directorySeparatorFor(m1);
    }

    public static int compareNamesAsDirectory(byte[] n0, int i0, int i1, byte[] n1, int i2, int i3, int m1) {
        return compareBytes(n0, i0, i1, FileMode.TYPE_TREE, n1, i2, i3, m1);
    }

    private static int compareBytes(byte[] n0, int i0, int i1, int m0, byte[] n1, int i2, int i3, int m1) {
        while (i0 < i1 && i2 < i3) {
            int b0 = n0[i0++] & 255;
            int b1 = n1[i2++] & 255;
            int r = b0 - b1;
            if (r != 0) {
                return r;
            }
        }
        int b0, b1;
        // When one name is a prefix of the other, the longer name's next byte is compared with the
        // shorter name's implied separator: "a" as a tree against "a.b" compares '/' (47) with '.'
        // (46) and returns 1.
        if (i0 < i1) {
            b0 = n0[i0] & 255;
            b1 = directorySeparatorFor(m1);
        } else if (i2 < i3) {
            b0 = directorySeparatorFor(m0);
            b1 = n1[i2] & 255;
        } else {
            return 0;
        }
        return b0 - b1;
    }

    public static String stripTrailingSlashes(String name) {
        if (name != null && !name.isEmpty()) {
            int k = name.length();
            if (name.charAt(name.length() - 1) != '/')
                return name;
            // For "a//", k goes from 3 to 1 and the result is "a"; for "///", k reaches 0 and the
            // result is "".
            do
                --k;
            while (k > 0 && name.charAt(k - 1) == '/');
            return name.substring(0, k);
        }
        return name;
    }

    private static int directorySeparatorFor(int m) {
        return (m & FileMode.TYPE_MASK) == FileMode.TYPE_TREE ? '/' : 0;
    }
}
