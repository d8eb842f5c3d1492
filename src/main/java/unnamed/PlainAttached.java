/*
 * Pairs a PlainTarget with an Attachment while remaining a PlainTarget itself, so the wrapper can
 * stand wherever the bare target did.
 */
package unnamed;

/** A plain target that carries an attachment. */
public class PlainAttached implements PlainTarget {

    private final PlainTarget target;
    private final Attachment attachment;

    public PlainAttached(PlainTarget target, Attachment attachment) {
        this.target = target;
        this.attachment = attachment;
    }

    public PlainTarget getTarget() {
        return target;
    }

    public Attachment getAttachment() {
        return attachment;
    }
}
