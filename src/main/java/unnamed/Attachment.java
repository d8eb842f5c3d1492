package unnamed;

/** What a target is wrapped with. */
public interface Attachment {
}
