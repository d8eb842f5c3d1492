package unnamed;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin extension functions compiled to static methods. Each receiver is passed as the first
 * parameter.
 */
public final class ChainWrapperKt {
   @Nullable
   public static final Attachment unwrapOrNull(@NotNull Attachment $this$unwrapOrNull) {
      // Only an AttachmentHolder yields an inner attachment. Any other Attachment gives null.
      return $this$unwrapOrNull instanceof AttachmentHolder
         ? ((AttachmentHolder)$this$unwrapOrNull).getAttachment()
         : null;
   }

   @NotNull
   public static final Target wrapWith(@NotNull Target $this$wrapWith, @NotNull Attachment objWrapper) {
      // If objWrapper is not an AttachmentHolder, the unwrap gives null and the receiver comes
      // back unchanged.
      return attachWrapper($this$wrapWith, unwrapOrNull(objWrapper));
   }

   @NotNull
   public static final Attachment unwrapOrSelf(@NotNull Attachment $this$unwrapOrSelf) {
      Attachment unwrapped = unwrapOrNull($this$unwrapOrSelf);
      return unwrapped != null ? unwrapped : $this$unwrapOrSelf;
   }

   @NotNull
   public static final Target attachWrapper(@NotNull Target $this$attachWrapper, @Nullable Attachment objWrapper) {
      if (objWrapper == null) {
         return $this$attachWrapper;
      } else {
         Target result;
         // ExtendedTarget is tested first, so a type that is both gets ExtendedAttached. Any
         // Target that is neither type throws NoWhenBranchMatchedException.
         if ($this$attachWrapper instanceof ExtendedTarget) {
            result = new ExtendedAttached((ExtendedTarget)$this$attachWrapper, objWrapper);
         } else {
            if (!($this$attachWrapper instanceof PlainTarget)) {
               throw new NoWhenBranchMatchedException();
            }

            result = new PlainAttached((PlainTarget)$this$attachWrapper, objWrapper);
         }

         return result;
      }
   }
}
