/*
 * Helpers that unwrap an Attachment held by an AttachmentHolder and pair a Target with the result.
 * wrapWith unwraps first, and attachWrapper then picks the wrapper class from the target's runtime
 * type, returning the target untouched when there is nothing to attach.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChainWrapperKt {
   @Nullable
   public static final Attachment unwrapOrNull(@NotNull Attachment attachment) {
      return attachment instanceof AttachmentHolder
         ? ((AttachmentHolder)attachment).getAttachment()
         : null;
   }

   @NotNull
   public static final Target wrapWith(@NotNull Target target, @NotNull Attachment objWrapper) {
      return attachWrapper(target, unwrapOrNull(objWrapper));
   }

   @NotNull
   public static final Attachment unwrapOrSelf(@NotNull Attachment attachment) {
      // Falls back to the argument both when it is not a holder and when the holder's
      // getAttachment returns null.
      Attachment unwrapped = unwrapOrNull(attachment);
      return unwrapped != null ? unwrapped : attachment;
   }

   @NotNull
   public static final Target attachWrapper(@NotNull Target target, @Nullable Attachment objWrapper) {
      // A non-holder passed to wrapWith arrives here as null, so the target comes back unchanged.
      if (objWrapper == null) {
         return target;
      } else {
         if (target instanceof ExtendedTarget) {
            return new ExtendedAttached((ExtendedTarget)target, objWrapper);
         } else {
            // Any target that is neither kind throws NoWhenBranchMatchedException.
            if (!(target instanceof PlainTarget)) {
               throw new NoWhenBranchMatchedException();
            }

            return new PlainAttached((PlainTarget)target, objWrapper);
         }
      }
   }
}
