// Stand-in for jgit's org.eclipse.jgit.annotations.Nullable (a renamed jgit build is not served).
package org.eclipse.jgit.annotations;

public @interface Nullable {
}
