/*
 * Gives each view name a fixed int identifier, so other code can name a view by field instead of
 * by a bare number. As in LayoutIds, some fields carry a literal initialiser and the rest are
 * blank finals filled in by the static block at the end. That choice decides whether callers
 * inline the number or read it when this class initialises. Several names also appear in LayoutIds
 * with other values, such as purchase_upgrade, popup_menu and rename_screen_view. Where both
 * classes are in scope, the class qualifier at each use decides which number is taken.
 */
package si.evlarix.filemanager;

/**
 * Final and static-only, like LayoutIds, but here the values do not follow declaration order. For
 * example, action_bar is 2131558530 while the next field, action_bar_activity_content, is
 * 2131558400.
 */
public final class ViewIds {
    /**
     * A literal initialiser makes this a compile-time constant, so each class that reads it holds
     * its own copy of 2131558530 and needs recompiling if the value changes.
     */
    public static final int action_bar = 2131558530;

    public static final int action_bar_activity_content = 2131558400;

    public static final int action_bar_container = 2131558529;

    public static final int action_bar_root = 2131558525;

    public static final int action_bar_spinner = 2131558401;

    public static final int action_bar_subtitle = 2131558502;

    public static final int action_bar_title = 2131558501;

    public static final int action_context_bar = 2131558531;

    public static final int action_flip = 2131558402;

    public static final int action_menu_divider = 2131558403;

    public static final int action_menu_presenter = 2131558404;

    public static final int action_mode_bar = 2131558527;

    public static final int action_mode_bar_stub = 2131558526;

    public static final int action_mode_close_button = 2131558503;

    public static final int action_next = 2131558405;

    public static final int activity_chooser_view_content = 2131558504;

    public static final int ad_banner_view = 2131558551;

    public static final int ad_stub = 2131558550;

    /**
     * Blank final, assigned 2131558713 in the static block. add_folder_button follows at
     * 2131558714, inside the run 2131558711 to 2131558722 that starts with popup_add_layout and
     * take_photo_button.
     */
    public static final int add_document_button;

    public static final int add_folder_button;

    public static final int all_folders_locked;

    public static final int always = 2131558455;

    public static final int appBookWebViewLayout = 2131558559;

    public static final int appbook_ratingBar = 2131558580;

    public static final int beginning = 2131558447;

    /**
     * buttonCancel and buttonDone take the adjacent values 2131558597 and 2131558598 in the static
     * block, right after editTextNewNameFileManager at 2131558596.
     */
    public static final int buttonCancel;

    public static final int buttonDone;

    public static final int buy_item_button = 2131558754;

    public static final int checkbox;

    /**
     * One of the purchase_* ids that run without a gap from purchase_upgrade at 2131558744 to
     * buy_item_button at 2131558754. All of them are literals, so every reader inlines its own
     * copy.
     */
    public static final int close_purchase_screen = 2131558746;

    public static final int collapseActionView = 2131558456;

    public static final int color_layer = 2131558546;

    public static final int colors_list;

    public static final int custom_sort_text;

    /**
     * Set to 2131558593 below. With text_wrapper_box through textViewTitle it fills the block
     * 2131558587 to 2131558595, which is preceded by the literal file_main_layout at 2131558586.
     */
    public static final int date_modified;

    public static final int date_sort_image;

    public static final int date_sort_text;

    public static final int decor_content_parent = 2131558528;

    public static final int default_activity_button = 2131558507;

    public static final int disableHome = 2131558420;

    public static final int editTextNewNameFileManager;

    public static final int edit_query = 2131558532;

    public static final int end = 2131558448;

    public static final int expand_activities_button = 2131558505;

    public static final int expanded_menu = 2131558521;

    public static final int file_list_view;

    public static final int file_main_layout = 2131558586;

    public static final int file_size;

    public static final int file_thumbnail;

    public static final int file_title;

    public static final int file_title_wrapper;

    public static final int files_list;

    public static final int fm_alert_dialog_text = 2131558601;

    public static final int fm_dialog_line = 2131558603;

    public static final int fm_dialog_no = 2131558604;

    public static final int fm_dialog_yes = 2131558602;

    /**
     * Assigned 2131558612, the last value of the block 2131558605 to 2131558612 that starts at
     * folder_main_layout. In that block only folder_main_layout and folder_checkbox are literals,
     * so only those two are inlined where they are used.
     */
    public static final int fm_folder_separator;

    public static final int folder_checkbox = 2131558611;

    public static final int folder_content_number;

    public static final int folder_icon_closed;

    public static final int folder_icon_open;

    public static final int folder_list;

    public static final int folder_main_layout = 2131558605;

    public static final int folder_title;

    public static final int folder_title_wrapper;

    public static final int folders;

    public static final int folders_wrapper;

    /**
     * help_icon_layout (2131558623), help_icon_open, help_title and help_icon_closed take four
     * consecutive values. Only help_icon_layout and help_title are literals, so only they can be
     * switch case labels.
     */
    public static final int help_icon_closed;

    public static final int help_icon_layout = 2131558623;

    public static final int help_icon_open;

    public static final int help_progress;

    public static final int help_title = 2131558625;

    public static final int help_web_view;

    public static final int home = 2131558411;

    public static final int homeAsUp = 2131558421;

    public static final int icon = 2131558509;

    public static final int ifRoom = 2131558457;

    public static final int image = 2131558506;

    public static final int imageViewFiltersOriginal = 2131558557;

    public static final int it_was_all_yellow;

    public static final int linearLayoutFilterOriginal = 2131558556;

    public static final int listMode = 2131558417;

    public static final int list_item = 2131558508;

    public static final int lock_icon;

    public static final int main;

    /**
     * Set to 2131558724 below. The fields from here through menu_option_help fill 2131558724 to
     * 2131558730 in the order they appear: edit settings, list view, its image and text, sort,
     * settings, help.
     */
    public static final int menu_edit_settings;

    public static final int menu_option_help;

    public static final int menu_option_list_view;

    public static final int menu_option_list_view_image;

    public static final int menu_option_list_view_text;

    public static final int menu_option_settings;

    public static final int menu_option_sort;

    /**
     * Assigned 2131558734, directly before custom_sort_text at 2131558735. Likewise,
     * menu_option_sort_date at 2131558738 is followed by date_sort_text 2131558739 and
     * date_sort_image 2131558740.
     */
    public static final int menu_option_sort_custom;

    public static final int menu_option_sort_date;

    public static final int menu_option_sort_name;

    public static final int middle = 2131558449;

    public static final int name_sort_image;

    public static final int name_sort_text;

    public static final int never = 2131558458;

    public static final int new_alert_view_frame = 2131558599;

    public static final int new_alert_view_inner = 2131558600;

    public static final int none = 2131558422;

    public static final int normal = 2131558418;

    public static final int open_in_image;

    public static final int open_in_text;

    public static final int pager;

    public static final int pager_dots;

    /**
     * pass_field_1 to pass_field_4 receive 2131558638 to 2131558641, and pass_field_1_1 to
     * pass_field_1_4 receive 2131558644 to 2131558647. The values are only listed, never computed,
     * so nothing in this class keeps each group consecutive.
     */
    public static final int pass_field_1;

    public static final int pass_field_1_1;

    public static final int pass_field_1_2;

    public static final int pass_field_1_3;

    public static final int pass_field_1_4;

    public static final int pass_field_2;

    public static final int pass_field_3;

    public static final int pass_field_4;

    /**
     * pass_fields_1 (2131558635) and pass_fields_2 (2131558643) bracket the first four
     * pass_field_* values. text_navodila, colors_list and text_error take the numbers in between.
     */
    public static final int pass_fields_1;

    public static final int pass_fields_2;

    /**
     * A literal 2131558721, distinct from popup_mailBtn, which is a blank final set to 2131558716
     * in the static block.
     */
    public static final int popup_EmailBtn = 2131558721;

    public static final int popup_GalleryBtn;

    public static final int popup_ImagesBtn = 2131558722;

    public static final int popup_OpenWithBtn;

    public static final int popup_add_layout;

    public static final int popup_mailBtn;

    /**
     * Shares its name with LayoutIds.popup_menu (2130903117) but holds a different value. Where
     * both classes are in scope, a use must be qualified with its class to pick one.
     */
    public static final int popup_menu = 2131558723;

    public static final int popup_shareAs0;

    public static final int popup_shareAs1;

    public static final int popup_shareAsViews;

    public static final int popup_shareViews;

    public static final int progress_circular = 2131558412;

    public static final int progress_horizontal = 2131558413;

    public static final int purchase_add_empty = 2131558751;

    public static final int purchase_item_view_header = 2131558753;

    public static final int purchase_items_list = 2131558747;

    /**
     * Same name as LayoutIds.purchase_upgrade (2130903121) with a different value;
     * rename_screen_view and purchase_upgrade_add_sign are paired the same way.
     */
    public static final int purchase_upgrade = 2131558744;

    public static final int purchase_upgrade_add_sign = 2131558750;

    public static final int purchase_upgrade_item_view = 2131558752;

    public static final int purchase_view_delimiter_low = 2131558748;

    public static final int purchase_view_footer = 2131558749;

    public static final int purchase_view_header = 2131558745;

    public static final int radio = 2131558524;

    public static final int rename_field;

    public static final int rename_screen_view = 2131558755;

    public static final int rename_views;

    /**
     * searchView (2131558781) and search_view (2131558615) are separate fields that differ only in
     * spelling. Both are set in the static block.
     */
    public static final int searchView;

    public static final int search_badge = 2131558534;

    public static final int search_bar = 2131558533;

    public static final int search_box;

    public static final int search_button = 2131558535;

    public static final int search_close_btn = 2131558540;

    /**
     * search_container and search_folder_thumb are the only literals in the run 2131558758 to
     * 2131558765. That run also holds lock_icon, search_thumb, search_title, search_date,
     * search_folder_container and search_folder_title.
     */
    public static final int search_container = 2131558760;

    public static final int search_date;

    public static final int search_edit_frame = 2131558536;

    public static final int search_folder_container;

    public static final int search_folder_thumb = 2131558764;

    public static final int search_folder_title;

    public static final int search_go_btn = 2131558542;

    public static final int search_mag_icon = 2131558537;

    public static final int search_plate = 2131558538;

    public static final int search_src_text = 2131558539;

    public static final int search_text_nothing_found;

    public static final int search_thumb;

    public static final int search_title;

    public static final int search_view;

    public static final int search_voice_btn = 2131558543;

    public static final int shortcut = 2131558523;

    public static final int showCustom = 2131558423;

    public static final int showHome = 2131558424;

    public static final int showTitle = 2131558425;

    public static final int split_action_bar = 2131558414;

    public static final int submit_area = 2131558541;

    public static final int tabMode = 2131558419;

    public static final int take_photo_button;

    public static final int tap_to_add;

    public static final int text1 = 2131558415;

    public static final int textViewOriginal = 2131558558;

    public static final int textViewTitle;

    public static final int text_error;

    public static final int text_navodila;

    public static final int text_wrapper_box;

    public static final int thumb_wrapper;

    public static final int title = 2131558510;

    /**
     * topBar (2131558547) is separate from the topbar_* fields. Those fall in three runs:
     * 2131558632 to 2131558634, 2131558648 to 2131558651, and 2131558780 to 2131558796.
     */
    public static final int topBar;

    public static final int topbar_add;

    public static final int topbar_appbook;

    public static final int topbar_basket;

    public static final int topbar_cancelBtn;

    public static final int topbar_cancelRenameBtn;

    public static final int topbar_cancel_lock_btn = 2131558633;

    public static final int topbar_doneBtn;

    public static final int topbar_doneRenameButttn;

    public static final int topbar_duplicate;

    public static final int topbar_editBtn;

    public static final int topbar_editmode;

    /**
     * The only literal in the run 2131558780 to 2131558796. Every other field there, from
     * searchView at 2131558781 to topbar_doneBtn at 2131558796, is a blank final, so a switch over
     * that run can use only this one as a case label.
     */
    public static final int topbar_fragment = 2131558780;

    /**
     * topbar_lock (2131558632) and topbar_cancel_lock_btn (2131558633) are literals, while the
     * next value, topbar_rename_title at 2131558634, is assigned in the static block.
     */
    public static final int topbar_lock = 2131558632;

    public static final int topbar_menuBtn;

    public static final int topbar_menu_wrapper;

    public static final int topbar_merge;

    public static final int topbar_rename_title;

    public static final int topbar_renamemode;

    public static final int topbar_share;

    public static final int topbar_title;

    public static final int topbar_trash;

    public static final int topbar_viewmode;

    public static final int topbar_web_back;

    public static final int underline_color_line;

    public static final int up = 2131558416;

    public static final int upper_field;

    public static final int useLogo = 2131558426;

    public static final int webView = 2131558560;

    public static final int withText = 2131558459;

    public static final int wrap_content = 2131558474;

    static {
        add_document_button = 2131558713;
        add_folder_button = 2131558714;
        all_folders_locked = 2131558622;
        buttonCancel = 2131558597;
        buttonDone = 2131558598;
        checkbox = 2131558522;
        colors_list = 2131558637;
        custom_sort_text = 2131558735;
        date_modified = 2131558593;
        date_sort_image = 2131558740;
        date_sort_text = 2131558739;
        editTextNewNameFileManager = 2131558596;
        file_list_view = 2131558613;
        file_size = 2131558594;
        file_thumbnail = 2131558589;
        file_title = 2131558591;
        file_title_wrapper = 2131558590;
        files_list = 2131558620;
        fm_folder_separator = 2131558612;
        folder_content_number = 2131558608;
        folder_icon_closed = 2131558610;
        folder_icon_open = 2131558609;
        folder_list = 2131558614;
        folder_title = 2131558607;
        folder_title_wrapper = 2131558606;
        folders = 2131558554;
        folders_wrapper = 2131558552;
        help_icon_closed = 2131558626;
        help_icon_open = 2131558624;
        help_progress = 2131558619;
        help_web_view = 2131558618;
        it_was_all_yellow = 2131558553;
        lock_icon = 2131558758;
        main = 2131558545;
        menu_edit_settings = 2131558724;
        menu_option_help = 2131558730;
        menu_option_list_view = 2131558725;
        menu_option_list_view_image = 2131558726;
        menu_option_list_view_text = 2131558727;
        menu_option_settings = 2131558729;
        menu_option_sort = 2131558728;
        menu_option_sort_custom = 2131558734;
        menu_option_sort_date = 2131558738;
        menu_option_sort_name = 2131558579;
        name_sort_image = 2131558737;
        name_sort_text = 2131558736;
        open_in_image = 2131558719;
        open_in_text = 2131558731;
        pager = 2131558549;
        pager_dots = 2131558548;
        pass_field_1 = 2131558638;
        pass_field_1_1 = 2131558644;
        pass_field_1_2 = 2131558645;
        pass_field_1_3 = 2131558646;
        pass_field_1_4 = 2131558647;
        pass_field_2 = 2131558639;
        pass_field_3 = 2131558640;
        pass_field_4 = 2131558641;
        pass_fields_1 = 2131558635;
        pass_fields_2 = 2131558643;
        popup_GalleryBtn = 2131558717;
        popup_OpenWithBtn = 2131558718;
        popup_add_layout = 2131558711;
        popup_mailBtn = 2131558716;
        popup_shareAs0 = 2131558732;
        popup_shareAs1 = 2131558733;
        popup_shareAsViews = 2131558720;
        popup_shareViews = 2131558715;
        rename_field = 2131558757;
        rename_views = 2131558555;
        searchView = 2131558781;
        search_box = 2131558616;
        search_date = 2131558762;
        search_folder_container = 2131558763;
        search_folder_title = 2131558765;
        search_text_nothing_found = 2131558617;
        search_thumb = 2131558759;
        search_title = 2131558761;
        search_view = 2131558615;
        take_photo_button = 2131558712;
        tap_to_add = 2131558621;
        textViewTitle = 2131558595;
        text_error = 2131558642;
        text_navodila = 2131558636;
        text_wrapper_box = 2131558587;
        thumb_wrapper = 2131558588;
        topBar = 2131558547;
        topbar_add = 2131558649;
        topbar_appbook = 2131558650;
        topbar_basket = 2131558787;
        topbar_cancelBtn = 2131558782;
        topbar_cancelRenameBtn = 2131558785;
        topbar_doneBtn = 2131558796;
        topbar_doneRenameButttn = 2131558786;
        topbar_duplicate = 2131558790;
        topbar_editBtn = 2131558794;
        topbar_editmode = 2131558788;
        topbar_menuBtn = 2131558795;
        topbar_menu_wrapper = 2131558793;
        topbar_merge = 2131558791;
        topbar_rename_title = 2131558634;
        topbar_renamemode = 2131558784;
        topbar_share = 2131558789;
        topbar_title = 2131558651;
        topbar_trash = 2131558792;
        topbar_viewmode = 2131558648;
        topbar_web_back = 2131558783;
        underline_color_line = 2131558592;
        // 2131558756 sits between rename_screen_view's literal 2131558755 and rename_field at
        // 2131558757.
        upper_field = 2131558756;
    }
}
