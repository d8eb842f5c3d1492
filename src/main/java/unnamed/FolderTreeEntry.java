package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** TreeEntry over the children of a folder on disk: folders as trees, the rest as files. */
public class FolderTreeEntry extends TreeEntry {
    private final File[] files;
    private int ptr;

    public FolderTreeEntry(File folder) {
        this(null, folder);
    }

    private FolderTreeEntry(TreeEntry parent, File folder) {
        super(parent);
        files = folder.listFiles();
        Arrays.sort(files, (a, b) -> {
            byte[] x = nameOf(a), y = nameOf(b);
            return ZipEntryNames.compareEntryNames(x, 0, x.length, modeOf(a), y, 0, y.length, modeOf(b));
        });
        load();
    }

    private static byte[] nameOf(File f) {
        return f.getName().getBytes(StandardCharsets.UTF_8);
    }

    private static int modeOf(File f) {
        return (f.isDirectory() ? FileModes.TREE : FileModes.REGULAR_FILE).getBits();
    }

    private void load() {
        if (!isEof()) {
            name = nameOf(files[ptr]);
            mode = modeOf(files[ptr]);
        }
    }

    @Override
    public boolean isEof() {
        return ptr == files.length;
    }

    @Override
    public void skip(int n) {
        ptr += n;
        load();
    }

    @Override
    public void backup(int n) {
        ptr -= n;
        load();
    }

    @Override
    public boolean isEndOfTree() {
        return ptr == 0;
    }

    @Override
    public TreeEntry createSubtree() {
        return new FolderTreeEntry(this, files[ptr]);
    }
}
