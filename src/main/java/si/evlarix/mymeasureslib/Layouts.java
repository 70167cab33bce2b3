/*
 * Holds fourteen distinct int constants named after screens, bars, dialogs and items, all between
 * 2130903068 and 2130903139. Like the other classes here, each value is copied into the code that
 * reads it.
 */
package si.evlarix.mymeasureslib;

public final class Layouts {
    public static final int bottom_bar = 2130903068;
    public static final int edit_box_label_object = 2130903077;
    public static final int erase_dialog = 2130903078;
    public static final int image_object_select = 2130903094;
    public static final int main = 2130903097;
    public static final int notes_view = 2130903102;
    public static final int prefix_suffix = 2130903120;
    public static final int slider_view = 2130903129;
    public static final int sub_buttom_bar = 2130903131;
    public static final int sub_edit_bar = 2130903132;
    public static final int sub_toolbar_item = 2130903133;
    public static final int toolbar_item = 2130903135;
    public static final int unit_sel = 2130903137;
    public static final int warning_dialog = 2130903139;
}
