package unnamed;

/** Something an attachment can be put on. Its two kinds are PlainTarget and ExtendedTarget. */
public interface Target {
}
