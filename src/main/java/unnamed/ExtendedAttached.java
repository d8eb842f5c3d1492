/*
 * Pairs an ExtendedTarget with an Attachment while remaining an ExtendedTarget itself. A wrapped
 * target can therefore be wrapped again or used wherever the bare one was.
 */
package unnamed;

/** An extended target that carries an attachment. */
public class ExtendedAttached implements ExtendedTarget {

    private final ExtendedTarget target;
    private final Attachment attachment;

    public ExtendedAttached(ExtendedTarget target, Attachment attachment) {
        this.target = target;
        this.attachment = attachment;
    }

    public ExtendedTarget getTarget() {
        return target;
    }

    public Attachment getAttachment() {
        return attachment;
    }
}
