/*
 * Holds the mainStyleColor attribute id as a constant; the class cannot be instantiated.
 */
package si.evlarix.filemanager;

/**
 * Theme attribute ids that the file manager reads.
 */
public final class AttrIds {
    public static final int mainStyleColor = R.attr.mainStyleColor;

    private AttrIds() {
    }
}
