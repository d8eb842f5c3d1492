/*
 * Checks the ChainWrapperKt helpers on an Attachment wrapped in an AttachmentHolder. Unwrapping
 * gives the holder's inner attachment. Attaching picks the attached type from the target
 * interfaces the target implements, and gives back the target itself when there is nothing to
 * attach.
 */
package unnamed;

import static org.junit.Assert.*;

import kotlin.NoWhenBranchMatchedException;
import org.junit.Test;

public class ChainWrapperKtTest {

    private final Attachment inner = new Attachment() {};
    private final AttachmentHolder holder = new AttachmentHolder(inner);

    /**
     * Implements both target kinds, and the extended kind wins, as
     * targetOfBothKindsGetsExtendedAttached shows.
     */
    private static class BothTarget implements PlainTarget, ExtendedTarget {}

    @Test
    public void unwrapGivesInnerOfHolderOnly() {
        assertSame(inner, ChainWrapperKt.unwrapOrNull(holder));
        assertSame(inner, ChainWrapperKt.unwrapOrSelf(holder));
        assertNull(ChainWrapperKt.unwrapOrNull(inner));
        assertSame(inner, ChainWrapperKt.unwrapOrSelf(inner));
    }

    @Test
    public void wrapWithPutsInnerAttachmentOnPlainTarget() {
        PlainTarget target = new PlainTarget() {};
        PlainAttached result = (PlainAttached) ChainWrapperKt.wrapWith(target, holder);
        assertSame(target, result.getTarget());
        assertSame(inner, result.getAttachment());
    }

    @Test
    public void targetOfBothKindsGetsExtendedAttached() {
        BothTarget target = new BothTarget();
        ExtendedAttached result = (ExtendedAttached) ChainWrapperKt.attachWrapper(target, inner);
        assertSame(target, result.getTarget());
        assertSame(inner, result.getAttachment());
    }

    @Test
    public void targetComesBackWithoutAttachment() {
        PlainTarget target = new PlainTarget() {};
        // wrapWith attaches only what a holder carries, so a bare attachment leaves the target
        // unchanged, as a null one does in attachWrapper.
        assertSame(target, ChainWrapperKt.wrapWith(target, inner));
        assertSame(target, ChainWrapperKt.attachWrapper(target, null));
    }

    @Test(expected = NoWhenBranchMatchedException.class)
    public void targetOfNeitherKindThrows() {
        // A target of neither kind matches no branch of the Kotlin when, which throws this
        // exception.
        ChainWrapperKt.attachWrapper(new Target() {}, inner);
    }
}
