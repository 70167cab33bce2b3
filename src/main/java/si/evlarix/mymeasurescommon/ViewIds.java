/*
 * Maps view names to int ids as public static final fields, read by other code as ViewIds.NAME.
 * Unlike the layout table, the numbers don't follow declaration order: RelativeLayoutMain is
 * 2131558652, the next field action0 is 2131558692, and action_bar after it is 2131558530. Nine
 * fields are blank finals assigned in the static block at the end and fixed only when the class
 * initializes; the rest are compile-time constants. All values lie from 2131558400 to 2131558802,
 * above the highest LayoutIds value of 2130903139, so the two tables never share a number.
 */
package si.evlarix.mymeasurescommon;

/**
 * View id constants.
 */
public final class ViewIds {
    /**
     * The first field already sits mid-range at 2131558652, and its neighbours jump by 40 and then
     * by minus 162. No id here can be found from the field next to it by adding one.
     */
    public static final int RelativeLayoutMain = 2131558652;
    public static final int action0 = 2131558692;
    public static final int action_bar = 2131558530;
    /**
     * 2131558400 is the smallest value in the table, 1555261 above LayoutIds.warning_dialog at
     * 2130903139.
     */
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_container = 2131558529;
    public static final int action_bar_root = 2131558525;
    public static final int action_bar_spinner = 2131558401;
    public static final int action_bar_subtitle = 2131558502;
    public static final int action_bar_title = 2131558501;
    public static final int action_context_bar = 2131558531;
    public static final int action_divider = 2131558696;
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
    public static final int add_document_button = 2131558713;
    public static final int add_folder_button = 2131558714;
    public static final int adjust_height = 2131558450;
    public static final int adjust_width = 2131558451;
    public static final int alertTitle = 2131558514;
    public static final int all_folders_locked = 2131558622;
    public static final int always = 2131558455;
    public static final int android_pay = 2131558500;
    public static final int android_pay_dark = 2131558491;
    public static final int android_pay_light = 2131558492;
    public static final int android_pay_light_with_border = 2131558493;
    public static final int appBookWebViewLayout = 2131558559;
    public static final int appbook_ratingBar = 2131558580;
    public static final int art = 2131558674;
    public static final int audio_empty_message = 2131558576;
    public static final int audio_list_view = 2131558574;
    public static final int auto = 2131558473;
    public static final int beginning = 2131558447;
    public static final int book_now = 2131558484;
    public static final int bottomToolBar = 2131558654;
    public static final int btnCancel = 2131558584;
    public static final int btnClose = 2131558690;
    public static final int btnDelete = 2131558585;
    /**
     * As a compile-time constant this can be a switch case label, and javac copies 2131558801 into
     * every class that uses it. A changed value therefore reaches callers only when they are
     * recompiled, unlike the blank finals, which are read from this class at run time.
     */
    public static final int btnOk = 2131558801;
    public static final int button = 2131558562;
    public static final int button2 = 2131558687;
    public static final int buttonCancel = 2131558597;
    public static final int buttonDone = 2131558598;
    public static final int buttonPanel = 2131558520;
    public static final int buttons = 2131558678;
    public static final int buyButton = 2131558481;
    public static final int buy_item_button = 2131558754;
    public static final int buy_now = 2131558485;
    public static final int buy_with = 2131558486;
    public static final int buy_with_google = 2131558487;
    public static final int cancel_action = 2131558693;
    public static final int cast_featurehighlight_help_text_body_view = 2131558406;
    public static final int cast_featurehighlight_help_text_header_view = 2131558407;
    public static final int cast_featurehighlight_view = 2131558408;
    public static final int cast_notification_id = 2131558409;
    public static final int center = 2131558565;
    public static final int checkbox = 2131558522;
    public static final int chronometer = 2131558699;
    public static final int classic = 2131558494;
    /**
     * Blank final, given 2131558627 in the static block. Because it is not a constant expression,
     * a switch with the case label ViewIds.close_help fails to compile, while ViewIds.btnOk in the
     * same place compiles; compare with if and == instead.
     */
    public static final int close_help;
    public static final int close_purchase_screen = 2131558746;
    public static final int collapseActionView = 2131558456;
    public static final int color_layer = 2131558546;
    public static final int colors_list = 2131558637;
    public static final int contact = 2131558444;
    public static final int container_all = 2131558563;
    public static final int container_current = 2131558564;
    public static final int contentPanel = 2131558515;
    public static final int crash_reporting_present = 2131558410;
    public static final int custom = 2131558519;
    public static final int customPanel = 2131558518;
    public static final int custom_sort_text = 2131558735;
    public static final int dark = 2131558433;
    public static final int date_modified = 2131558593;
    public static final int date_sort_image = 2131558740;
    public static final int date_sort_text = 2131558739;
    public static final int decor_content_parent = 2131558528;
    public static final int default_activity_button = 2131558507;
    public static final int default_control_frame = 2131558673;
    public static final int demote_common_words = 2131558464;
    public static final int demote_rfc822_hostnames = 2131558465;
    public static final int disableHome = 2131558420;
    public static final int disconnect = 2131558679;
    public static final int divider = 2131558779;
    public static final int divider2 = 2131558581;
    public static final int donate_with = 2131558488;
    public static final int donate_with_google = 2131558489;
    public static final int editNotes = 2131558691;
    public static final int editPrefix = 2131558741;
    public static final int editSuffix = 2131558743;
    public static final int editText = 2131558582;
    public static final int editTextLabelObject = 2131558665;
    public static final int editTextNewNameFileManager = 2131558596;
    /**
     * Blank final set to 2131558686 by the static block; it is one above the plain constant
     * button2 at 2131558687 minus one, so the two sit next to each other even though their
     * declarations are far apart.
     */
    public static final int editTextNewsletter;
    public static final int editToolBar = 2131558660;
    public static final int edit_query = 2131558532;
    public static final int email = 2131558445;
    public static final int end = 2131558448;
    public static final int end_padder = 2131558702;
    public static final int expand_activities_button = 2131558505;
    public static final int expanded_menu = 2131558521;
    public static final int file_list_view = 2131558613;
    public static final int file_main_layout = 2131558586;
    public static final int file_size = 2131558594;
    public static final int file_thumbnail = 2131558589;
    public static final int file_title = 2131558591;
    public static final int file_title_wrapper = 2131558590;
    public static final int files_list = 2131558620;
    public static final int fm_alert_dialog_text = 2131558601;
    public static final int fm_dialog_line = 2131558603;
    public static final int fm_dialog_no = 2131558604;
    public static final int fm_dialog_yes = 2131558602;
    public static final int fm_folder_separator = 2131558612;
    public static final int folder_checkbox = 2131558611;
    public static final int folder_content_number = 2131558608;
    public static final int folder_icon_closed = 2131558610;
    public static final int folder_icon_open = 2131558609;
    public static final int folder_list = 2131558614;
    public static final int folder_main_layout = 2131558605;
    public static final int folder_title = 2131558607;
    public static final int folder_title_wrapper = 2131558606;
    public static final int folders = 2131558554;
    public static final int folders_wrapper = 2131558552;
    public static final int fontSizeView = 2131558664;
    public static final int google_wallet_classic = 2131558495;
    public static final int google_wallet_grayscale = 2131558496;
    public static final int google_wallet_monochrome = 2131558497;
    public static final int grayscale = 2131558498;
    public static final int help_icon_closed = 2131558626;
    public static final int help_icon_layout = 2131558623;
    public static final int help_icon_open = 2131558624;
    public static final int help_progress = 2131558619;
    /**
     * Blank final; the static block assigns 2131558629, which falls between help_web_view_text at
     * 2131558628 and popup_photo at 2131558630.
     */
    public static final int help_spinner;
    public static final int help_title = 2131558625;
    /**
     * Both help web view ids are blank finals: help_web_view takes 2131558618 and
     * help_web_view_text takes 2131558628, so they are 10 apart despite the shared prefix.
     */
    public static final int help_web_view;
    public static final int help_web_view_text;
    public static final int holo_dark = 2131558475;
    public static final int holo_light = 2131558476;
    public static final int home = 2131558411;
    public static final int homeAsUp = 2131558421;
    public static final int horizontalSeekBar = 2131558767;
    public static final int html = 2131558460;
    public static final int hybrid = 2131558452;
    public static final int icon = 2131558509;
    public static final int icon_only = 2131558470;
    public static final int icon_uri = 2131558435;
    public static final int icon_view = 2131558566;
    public static final int ifRoom = 2131558457;
    public static final int image = 2131558506;
    public static final int imageObjectSelectView = 2131558667;
    public static final int imageView = 2131558688;
    public static final int imageViewFiltersOriginal = 2131558557;
    /**
     * Blank final set to 2131558683, just above textViewAppName at 2131558682.
     */
    public static final int imageViewMail;
    public static final int imageViewToolBarItem = 2131558777;
    public static final int imgLeft = 2131558766;
    public static final int imgRight = 2131558768;
    public static final int index_entity_types = 2131558466;
    public static final int info = 2131558701;
    public static final int instant_message = 2131558446;
    public static final int intent_action = 2131558436;
    public static final int intent_activity = 2131558437;
    public static final int intent_data = 2131558438;
    public static final int intent_data_id = 2131558439;
    public static final int intent_extra_data = 2131558440;
    public static final int it_was_all_yellow = 2131558553;
    public static final int large_icon_uri = 2131558441;
    public static final int light = 2131558434;
    public static final int line1 = 2131558697;
    public static final int line3 = 2131558700;
    public static final int linearLayoutFilterOriginal = 2131558556;
    public static final int linearSubToolbar = 2131558769;
    public static final int linearUnitBar = 2131558776;
    public static final int listMode = 2131558417;
    public static final int list_item = 2131558508;
    public static final int llEditToolBar = 2131558659;
    public static final int loading_view = 2131558568;
    public static final int lockView = 2131558658;
    public static final int lock_icon = 2131558758;
    public static final int logo_only = 2131558490;
    public static final int magnifierLayout = 2131558666;
    /**
     * Same name as LayoutIds.main but a different value: 2131558545 here against 2130903097 there.
     * Passing the wrong one gives a number that matches no view id in this table, since the ranges
     * don't overlap.
     */
    public static final int main = 2131558545;
    public static final int mainImageView = 2131558653;
    public static final int mainObjectsView = 2131558655;
    public static final int match_global_nicknames = 2131558467;
    public static final int match_parent = 2131558483;
    public static final int media_actions = 2131558695;
    public static final int media_route_control_frame = 2131558672;
    public static final int media_route_list = 2131558668;
    public static final int media_route_volume_layout = 2131558676;
    public static final int media_route_volume_slider = 2131558677;
    public static final int menu_edit_settings = 2131558724;
    public static final int menu_option_help = 2131558730;
    public static final int menu_option_list_view = 2131558725;
    public static final int menu_option_list_view_image = 2131558726;
    public static final int menu_option_list_view_text = 2131558727;
    public static final int menu_option_settings = 2131558729;
    public static final int menu_option_sort = 2131558728;
    public static final int menu_option_sort_custom = 2131558734;
    public static final int menu_option_sort_date = 2131558738;
    public static final int menu_option_sort_name = 2131558579;
    /**
     * Blank final; the static block gives it 2131558578, one below the plain constant
     * menu_option_sort_name at 2131558579.
     */
    public static final int meter;
    public static final int middle = 2131558449;
    public static final int monochrome = 2131558499;
    public static final int multiply = 2131558427;
    public static final int name_sort_image = 2131558737;
    public static final int name_sort_text = 2131558736;
    public static final int never = 2131558458;
    public static final int new_alert_view_frame = 2131558599;
    public static final int new_alert_view_inner = 2131558600;
    public static final int newsletter = 2131558681;
    public static final int none = 2131558422;
    public static final int normal = 2131558418;
    public static final int notesView = 2131558656;
    public static final int omnibox_title_section = 2131558468;
    public static final int omnibox_url_section = 2131558469;
    public static final int open_in_image = 2131558719;
    public static final int open_in_text = 2131558731;
    public static final int pager = 2131558549;
    public static final int pager_dots = 2131558548;
    public static final int parentPanel = 2131558511;
    /**
     * The pass field ids form two runs of four consecutive values: pass_field_1 to pass_field_4
     * are 2131558638 to 2131558641, and pass_field_1_1 to pass_field_1_4 are 2131558644 to
     * 2131558647. Stepping by one works inside a run but not across runs. For example,
     * pass_field_4 plus one is 2131558642, which is text_error, not a pass field.
     */
    public static final int pass_field_1 = 2131558638;
    public static final int pass_field_1_1 = 2131558644;
    public static final int pass_field_1_2 = 2131558645;
    public static final int pass_field_1_3 = 2131558646;
    public static final int pass_field_1_4 = 2131558647;
    public static final int pass_field_2 = 2131558639;
    public static final int pass_field_3 = 2131558640;
    public static final int pass_field_4 = 2131558641;
    /**
     * pass_fields_1 is 2131558635 and pass_fields_2 is 2131558643, so these two don't follow each
     * other the way the single fields do.
     */
    public static final int pass_fields_1 = 2131558635;
    public static final int pass_fields_2 = 2131558643;
    public static final int place_autocomplete_clear_button = 2131558705;
    public static final int place_autocomplete_powered_by_google = 2131558707;
    public static final int place_autocomplete_prediction_primary_text = 2131558709;
    public static final int place_autocomplete_prediction_secondary_text = 2131558710;
    /**
     * Also a name in LayoutIds, where it is 2130903114; here it is 2131558708.
     */
    public static final int place_autocomplete_progress = 2131558708;
    public static final int place_autocomplete_search_button = 2131558703;
    public static final int place_autocomplete_search_input = 2131558704;
    public static final int place_autocomplete_separator = 2131558706;
    public static final int plain = 2131558461;
    public static final int play_pause = 2131558567;
    public static final int popup_EmailBtn = 2131558721;
    public static final int popup_GalleryBtn = 2131558717;
    public static final int popup_ImagesBtn = 2131558722;
    public static final int popup_OpenWithBtn = 2131558718;
    public static final int popup_add_layout = 2131558711;
    public static final int popup_library = 2131558631;
    public static final int popup_mailBtn = 2131558716;
    /**
     * Counterpart by name of LayoutIds.popup_menu (2130903117); this value, 2131558723, is the one
     * for the view inside a layout.
     */
    public static final int popup_menu = 2131558723;
    public static final int popup_photo = 2131558630;
    public static final int popup_shareAs0 = 2131558732;
    public static final int popup_shareAs1 = 2131558733;
    public static final int popup_shareAsViews = 2131558720;
    public static final int popup_shareViews = 2131558715;
    public static final int prefixSufixView = 2131558663;
    public static final int production = 2131558477;
    /**
     * Blank final assigned 2131558571 in the static block, between loading_view's neighbour
     * title_view at 2131558569 and tab_host at 2131558572.
     */
    public static final int progressBar;
    public static final int progress_circular = 2131558412;
    public static final int progress_horizontal = 2131558413;
    public static final int purchase_add_empty = 2131558751;
    public static final int purchase_item_view_header = 2131558753;
    public static final int purchase_items_list = 2131558747;
    /**
     * purchase_upgrade and purchase_upgrade_add_sign repeat names from LayoutIds, where they are
     * 2130903121 and 2130903122; here they are 2131558744 and 2131558750.
     */
    public static final int purchase_upgrade = 2131558744;
    public static final int purchase_upgrade_add_sign = 2131558750;
    public static final int purchase_upgrade_item_view = 2131558752;
    public static final int purchase_view_delimiter_low = 2131558748;
    public static final int purchase_view_footer = 2131558749;
    public static final int purchase_view_header = 2131558745;
    public static final int radio = 2131558524;
    /**
     * Last of the nine blank finals, set to 2131558685 between textView2 at 2131558684 and the
     * blank final editTextNewsletter at 2131558686.
     */
    public static final int relativeLayoutBottom;
    public static final int rename_field = 2131558757;
    /**
     * LayoutIds.rename_screen_view is 2130903124, so the same name yields two different ids
     * depending on the class prefix.
     */
    public static final int rename_screen_view = 2131558755;
    public static final int rename_views = 2131558555;
    public static final int rfc822 = 2131558462;
    public static final int route_name = 2131558670;
    /**
     * The rr values count down while the names count up: rr1 is 2131558775 and rr6 is 2131558770.
     * So rrN equals 2131558776 minus N, for example rr3 = 2131558776 - 3 = 2131558773.
     */
    public static final int rr1 = 2131558775;
    public static final int rr2 = 2131558774;
    public static final int rr3 = 2131558773;
    public static final int rr4 = 2131558772;
    public static final int rr5 = 2131558771;
    public static final int rr6 = 2131558770;
    public static final int sandbox = 2131558478;
    public static final int satellite = 2131558453;
    /**
     * 2131558802 is the largest value here. It leaves 15924845 below Integer.MAX_VALUE of
     * 2147483647, so adding a larger offset to any id wraps to a negative int.
     */
    public static final int scan = 2131558802;
    public static final int screen = 2131558428;
    public static final int scrollView = 2131558516;
    public static final int searchView = 2131558781;
    public static final int search_badge = 2131558534;
    public static final int search_bar = 2131558533;
    public static final int search_box = 2131558616;
    public static final int search_button = 2131558535;
    public static final int search_close_btn = 2131558540;
    public static final int search_container = 2131558760;
    public static final int search_date = 2131558762;
    public static final int search_edit_frame = 2131558536;
    public static final int search_folder_container = 2131558763;
    public static final int search_folder_thumb = 2131558764;
    public static final int search_folder_title = 2131558765;
    public static final int search_go_btn = 2131558542;
    public static final int search_mag_icon = 2131558537;
    public static final int search_plate = 2131558538;
    public static final int search_src_text = 2131558539;
    public static final int search_text_nothing_found = 2131558617;
    public static final int search_thumb = 2131558759;
    public static final int search_title = 2131558761;
    public static final int search_view = 2131558615;
    public static final int search_voice_btn = 2131558543;
    public static final int select_dialog_listview = 2131558544;
    public static final int selectionDetails = 2131558482;
    public static final int settings = 2131558671;
    public static final int shortcut = 2131558523;
    public static final int showCustom = 2131558423;
    public static final int showHome = 2131558424;
    public static final int showTitle = 2131558425;
    public static final int slide = 2131558432;
    public static final int split_action_bar = 2131558414;
    public static final int src_atop = 2131558429;
    public static final int src_in = 2131558430;
    public static final int src_over = 2131558431;
    public static final int standard = 2131558471;
    public static final int status_bar_latest_event_content = 2131558694;
    public static final int stop = 2131558680;
    public static final int strict_sandbox = 2131558479;
    public static final int subBottomToolBar = 2131558657;
    public static final int subEditToolBar = 2131558661;
    public static final int submit_area = 2131558541;
    public static final int subtitle = 2131558675;
    public static final int subtitle_view = 2131558570;
    public static final int tabMode = 2131558419;
    public static final int tab_host = 2131558572;
    public static final int take_photo_button = 2131558712;
    public static final int tap_to_add = 2131558621;
    public static final int terrain = 2131558454;
    public static final int test = 2131558480;
    /**
     * text, text1 and text2 share a stem but hold unrelated numbers: 2131558577, 2131558415 and
     * 2131558442.
     */
    public static final int text = 2131558577;
    public static final int text1 = 2131558415;
    public static final int text2 = 2131558442;
    public static final int textSpacerNoButtons = 2131558517;
    public static final int textTitle = 2131558561;
    public static final int textView = 2131558583;
    public static final int textView2 = 2131558684;
    public static final int textViewAppName = 2131558682;
    public static final int textViewOriginal = 2131558558;
    public static final int textViewTitle = 2131558595;
    public static final int textViewToolBarItem = 2131558778;
    public static final int text_empty_message = 2131558575;
    public static final int text_error = 2131558642;
    public static final int text_list_view = 2131558573;
    public static final int text_navodila = 2131558636;
    public static final int text_wrapper_box = 2131558587;
    public static final int thing_proto = 2131558443;
    public static final int thumb_wrapper = 2131558588;
    public static final int time = 2131558698;
    public static final int title = 2131558510;
    public static final int title_bar = 2131558669;
    public static final int title_template = 2131558513;
    public static final int title_view = 2131558569;
    public static final int topBar = 2131558547;
    public static final int topPanel = 2131558512;
    public static final int topbar_add = 2131558649;
    public static final int topbar_appbook = 2131558650;
    public static final int topbar_basket = 2131558787;
    public static final int topbar_cancelBtn = 2131558782;
    public static final int topbar_cancelRenameBtn = 2131558785;
    public static final int topbar_cancel_lock_btn = 2131558633;
    public static final int topbar_doneBtn = 2131558796;
    public static final int topbar_doneRenameButttn = 2131558786;
    public static final int topbar_duplicate = 2131558790;
    public static final int topbar_editBtn = 2131558794;
    public static final int topbar_editmode = 2131558788;
    public static final int topbar_fragment = 2131558780;
    public static final int topbar_lock = 2131558632;
    public static final int topbar_menuBtn = 2131558795;
    public static final int topbar_menu_wrapper = 2131558793;
    public static final int topbar_merge = 2131558791;
    public static final int topbar_rename_title = 2131558634;
    public static final int topbar_renamemode = 2131558784;
    public static final int topbar_share = 2131558789;
    public static final int topbar_title = 2131558651;
    public static final int topbar_trash = 2131558792;
    public static final int topbar_viewmode = 2131558648;
    public static final int topbar_web_back = 2131558783;
    /**
     * The four unit text ids are consecutive in a different order from their declarations:
     * txtMetric 2131558797, txtImperial 2131558798, txtChinese 2131558799 and txtJapanese
     * 2131558800.
     */
    public static final int txtChinese = 2131558799;
    public static final int txtImperial = 2131558798;
    public static final int txtJapanese = 2131558800;
    public static final int txtMetric = 2131558797;
    public static final int txtNotes = 2131558689;
    public static final int txtText = 2131558742;
    public static final int underline_color_line = 2131558592;
    public static final int unitView = 2131558662;
    public static final int up = 2131558416;
    public static final int upper_field = 2131558756;
    public static final int url = 2131558463;
    public static final int useLogo = 2131558426;
    public static final int webView = 2131558560;
    public static final int wide = 2131558472;
    public static final int withText = 2131558459;
    public static final int wrap_content = 2131558474;

    static {
        // Runs once during class initialization and assigns each of the nine blank finals exactly
        // once; missing or repeating an assignment is a compile error. Until this block has run,
        // reading one of these fields from inside the class would give 0, but the class reads none
        // of them itself. Outside callers trigger initialization on first access, so they always
        // see the values set here.
        close_help = 2131558627;
        editTextNewsletter = 2131558686;
        help_spinner = 2131558629;
        help_web_view = 2131558618;
        help_web_view_text = 2131558628;
        imageViewMail = 2131558683;
        meter = 2131558578;
        progressBar = 2131558571;
        relativeLayoutBottom = 2131558685;
    }
}
