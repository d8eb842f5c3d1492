/*
 * An Attachment that wraps one other Attachment, so wrappers can nest to any depth. The inner
 * attachment is fixed at construction.
 */
package unnamed;

/** An attachment that holds another one. */
public class AttachmentHolder implements Attachment {

    private final Attachment attachment;

    public AttachmentHolder(Attachment attachment) {
        this.attachment = attachment;
    }

    public Attachment getAttachment() {
        return attachment;
    }
}
