package unnamed;

public final class StringChecks {
    private StringChecks() {}

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
