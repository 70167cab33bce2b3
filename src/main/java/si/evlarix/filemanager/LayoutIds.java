/*
 * Gives each layout name a fixed int identifier through a public static final field, so other code
 * can name a layout by field instead of by number. Some fields get a literal where they are
 * declared, and the rest are blank finals set in the static block at the end. Every value is
 * distinct. The values rise in the same order as the declarations, with gaps such as 2130903049
 * and 2130903050 left unused.
 */
package si.evlarix.filemanager;

/**
 * Final and holding only static fields, so it cannot be subclassed and no instance is needed.
 */
public final class LayoutIds {
    /**
     * A literal initialiser makes this a compile-time constant, so javac copies 2130903040 into
     * each class that reads it. A change here only reaches those classes after they are
     * recompiled, and the field can serve as a switch case label.
     */
    public static final int abc_action_bar_title_item = 2130903040;

    public static final int abc_action_bar_up_container = 2130903041;

    public static final int abc_action_bar_view_list_nav_layout = 2130903042;

    public static final int abc_action_menu_item_layout = 2130903043;

    public static final int abc_action_menu_layout = 2130903044;

    public static final int abc_action_mode_bar = 2130903045;

    public static final int abc_action_mode_close_item_material = 2130903046;

    public static final int abc_activity_chooser_view = 2130903047;

    public static final int abc_activity_chooser_view_list_item = 2130903048;

    public static final int abc_expanded_menu_layout = 2130903051;

    public static final int abc_list_menu_item_checkbox = 2130903052;

    public static final int abc_list_menu_item_icon = 2130903053;

    public static final int abc_list_menu_item_layout = 2130903054;

    public static final int abc_list_menu_item_radio = 2130903055;

    public static final int abc_popup_menu_item_layout = 2130903056;

    public static final int abc_screen_content_include = 2130903057;

    public static final int abc_screen_simple = 2130903058;

    public static final int abc_screen_simple_overlay_action_mode = 2130903059;

    public static final int abc_screen_toolbar = 2130903060;

    public static final int abc_search_dropdown_item_icons_2line = 2130903061;

    public static final int abc_search_view = 2130903062;

    /**
     * Blank here and assigned 2130903064 once in the static block below. It is not a constant
     * expression, so callers read it from this class when it initialises, and it cannot be a
     * switch case label.
     */
    public static final int activity_main;

    public static final int add_file_popup = 2130903066;

    public static final int app_book_activity = 2130903067;

    public static final int custom_text_button = 2130903075;

    public static final int dialog_rating = 2130903076;

    public static final int file_view;

    public static final int file_view_list;

    public static final int filemanager_activity_edit_name;

    public static final int fm_alert_view = 2130903082;

    public static final int folder_complex_view;

    public static final int folder_complex_view_list;

    public static final int folder_home_view;

    public static final int folder_view;

    public static final int fragment_file_list;

    public static final int fragment_folder_page;

    public static final int fragment_screen_search;

    public static final int fragment_screen_slide_help;

    public static final int fragment_screen_slide_page;

    public static final int help_icon_view = 2130903092;

    public static final int lock_screen;

    public static final int lowerbar = 2130903096;

    /**
     * popup_add, popup_edit, popup_menu, popup_share and popup_sort hold 2130903115 to 2130903119
     * in that order. Only popup_edit is a literal, so it alone is inlined into callers.
     */
    public static final int popup_add;

    public static final int popup_edit = 2130903116;

    public static final int popup_menu;

    public static final int popup_share;

    public static final int popup_sort;

    public static final int purchase_upgrade = 2130903121;

    public static final int purchase_upgrade_add_sign = 2130903122;

    public static final int purchase_upgrade_item = 2130903123;

    public static final int rename_screen_view = 2130903124;

    /**
     * Set to 2130903125 in the static block, one above rename_screen_view's literal 2130903124.
     */
    public static final int search_iten;

    public static final int support_simple_spinner_dropdown_item = 2130903134;

    public static final int topbar;

    public static final int view_delimiter = 2130903138;

    static {
        activity_main = 2130903064;
        file_view = 2130903079;
        file_view_list = 2130903080;
        filemanager_activity_edit_name = 2130903081;
        folder_complex_view = 2130903083;
        folder_complex_view_list = 2130903084;
        folder_home_view = 2130903085;
        folder_view = 2130903086;
        fragment_file_list = 2130903087;
        fragment_folder_page = 2130903088;
        fragment_screen_search = 2130903089;
        fragment_screen_slide_help = 2130903090;
        fragment_screen_slide_page = 2130903091;
        lock_screen = 2130903095;
        popup_add = 2130903115;
        popup_menu = 2130903117;
        popup_share = 2130903118;
        popup_sort = 2130903119;
        search_iten = 2130903125;
        topbar = 2130903136;
    }
}
