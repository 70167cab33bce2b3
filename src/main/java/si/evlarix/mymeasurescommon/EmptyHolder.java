/*
 * Declares no members: a final class with only the implicit constructor.
 */
package si.evlarix.mymeasurescommon;

final public class EmptyHolder {
}
