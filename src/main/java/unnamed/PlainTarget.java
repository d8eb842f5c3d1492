/*
 * Being a Target, it is what PlainAttached both implements and wraps.
 */
package unnamed;

public interface PlainTarget extends Target {
}
