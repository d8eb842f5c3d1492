package unnamed;

/** Mode bits of tree entries. */
public enum FileModes {
    TREE(0040000), GITLINK(0160000), REGULAR_FILE(0100644);

    private final int bits;

    FileModes(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }

    /** Whether the mode is of this type. */
    public boolean matches(int mode) {
        return (mode & 0170000) == (bits & 0170000);
    }
}
