/*
 * Declares no constants, so Styles supplies no values to code that names it.
 */
package si.evlarix.mymeasureslib;

public final class Styles {
}
