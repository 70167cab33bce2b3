/*
 * Holds a flat table of int constants, one per named layout, which other code reads by field name
 * as LayoutIds.NAME. Most fields are compile-time constants with their value on the declaration,
 * while five are blank finals filled in by the static initializer at the end, so those five are
 * fixed only when the class is initialized at run time. Taken together the values run from
 * 2130903040 to 2130903139 with no gaps, each one more than the field declared above it. Nothing
 * here is mutable, and no call order is needed.
 */
package si.evlarix.mymeasurescommon;

/**
 * Layout resource constants.
 */
public final class LayoutIds {
    /**
     * Starts the run at 2130903040; warning_dialog, the hundredth field, ends it at 2130903139. A
     * field inserted in the middle breaks the one-step sequence unless every later value moves up
     * by one.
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
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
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
    public static final int abc_select_dialog_material = 2130903063;
    public static final int activity_main = 2130903064;
    /**
     * Declared without a value and set to 2130903065 in the static block. As a blank final it is
     * not a constant expression, so it can't be a switch case label, and javac reads it from this
     * class at run time instead of copying its value into callers as it does for the initialized
     * fields.
     */
    public static final int activity_settings;
    public static final int add_file_popup = 2130903066;
    public static final int app_book_activity = 2130903067;
    public static final int bottom_bar = 2130903068;
    public static final int cast_help_text = 2130903069;
    public static final int cast_intro_overlay = 2130903070;
    public static final int cast_mini_controller = 2130903071;
    public static final int cast_tracks_chooser_dialog_layout = 2130903072;
    public static final int cast_tracks_chooser_dialog_row_layout = 2130903073;
    /**
     * Another blank final; its slot in the sequence is 2130903074, between
     * cast_tracks_chooser_dialog_row_layout at 2130903073 and custom_text_button at 2130903075.
     */
    public static final int circularcounter;
    public static final int custom_text_button = 2130903075;
    public static final int dialog_rating = 2130903076;
    public static final int edit_box_label_object = 2130903077;
    public static final int erase_dialog = 2130903078;
    public static final int file_view = 2130903079;
    public static final int file_view_list = 2130903080;
    public static final int filemanager_activity_edit_name = 2130903081;
    public static final int fm_alert_view = 2130903082;
    public static final int folder_complex_view = 2130903083;
    public static final int folder_complex_view_list = 2130903084;
    public static final int folder_home_view = 2130903085;
    public static final int folder_view = 2130903086;
    public static final int fragment_file_list = 2130903087;
    public static final int fragment_folder_page = 2130903088;
    public static final int fragment_screen_search = 2130903089;
    public static final int fragment_screen_slide_help = 2130903090;
    public static final int fragment_screen_slide_page = 2130903091;
    public static final int help_icon_view = 2130903092;
    /**
     * Blank final taking 2130903093, one above help_icon_view, from the static block.
     */
    public static final int help_layout;
    public static final int image_object_select = 2130903094;
    public static final int lock_screen = 2130903095;
    public static final int lowerbar = 2130903096;
    /**
     * ViewIds also declares a field named main, with value 2131558545 instead of 2130903097. If
     * both classes are brought in by static import on demand, a bare main is ambiguous and won't
     * compile, so qualify it with the class name.
     */
    public static final int main = 2130903097;
    public static final int mr_media_route_chooser_dialog = 2130903098;
    public static final int mr_media_route_controller_material_dialog_b = 2130903099;
    public static final int mr_media_route_list_item = 2130903100;
    /**
     * Blank final; the static block gives it 2130903101, filling the gap between
     * mr_media_route_list_item and notes_view.
     */
    public static final int news_letter;
    public static final int notes_view = 2130903102;
    public static final int notification_media_action = 2130903103;
    public static final int notification_media_cancel_action = 2130903104;
    public static final int notification_template_big_media = 2130903105;
    public static final int notification_template_big_media_narrow = 2130903106;
    public static final int notification_template_lines = 2130903107;
    public static final int notification_template_media = 2130903108;
    public static final int notification_template_part_chronometer = 2130903109;
    public static final int notification_template_part_time = 2130903110;
    public static final int place_autocomplete_fragment = 2130903111;
    public static final int place_autocomplete_item_powered_by_google = 2130903112;
    public static final int place_autocomplete_item_prediction = 2130903113;
    public static final int place_autocomplete_progress = 2130903114;
    public static final int popup_add = 2130903115;
    public static final int popup_edit = 2130903116;
    /**
     * Shares its name with ViewIds.popup_menu, which is 2131558723, so the class prefix decides
     * which number a caller gets.
     */
    public static final int popup_menu = 2130903117;
    public static final int popup_share = 2130903118;
    public static final int popup_sort = 2130903119;
    public static final int prefix_suffix = 2130903120;
    public static final int purchase_upgrade = 2130903121;
    public static final int purchase_upgrade_add_sign = 2130903122;
    public static final int purchase_upgrade_item = 2130903123;
    public static final int rename_screen_view = 2130903124;
    public static final int search_iten = 2130903125;
    public static final int select_dialog_item_material = 2130903126;
    public static final int select_dialog_multichoice_material = 2130903127;
    public static final int select_dialog_singlechoice_material = 2130903128;
    public static final int slider_view = 2130903129;
    /**
     * Last of the five blank finals, set to 2130903130 between slider_view and sub_buttom_bar.
     */
    public static final int splash_screen_topapp_logo;
    public static final int sub_buttom_bar = 2130903131;
    public static final int sub_edit_bar = 2130903132;
    public static final int sub_toolbar_item = 2130903133;
    public static final int support_simple_spinner_dropdown_item = 2130903134;
    public static final int toolbar_item = 2130903135;
    public static final int topbar = 2130903136;
    public static final int unit_sel = 2130903137;
    public static final int view_delimiter = 2130903138;
    public static final int warning_dialog = 2130903139;

    static {
        // Runs once when the class is initialized. Each of the five blank finals must be assigned
        // exactly once here, so dropping or repeating a line is a compile error. Each value fills
        // its gap in the sequence: for example, activity_settings gets 2130903065, between
        // activity_main at 2130903064 and add_file_popup at 2130903066.
        activity_settings = 2130903065;
        circularcounter = 2130903074;
        help_layout = 2130903093;
        news_letter = 2130903101;
        splash_screen_topapp_logo = 2130903130;
    }
}
