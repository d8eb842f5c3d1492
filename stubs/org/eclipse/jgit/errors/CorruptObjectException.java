// Stand-in for jgit's org.eclipse.jgit.errors.CorruptObjectException (a renamed jgit build is not served).
package org.eclipse.jgit.errors;

import java.io.IOException;

public class CorruptObjectException extends IOException {
}
