/*
 * Being a Target, it is what ExtendedAttached both implements and wraps.
 */
package unnamed;

public interface ExtendedTarget extends Target {
}
