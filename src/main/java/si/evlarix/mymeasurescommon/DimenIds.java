/*
 * Holds public int constants grouped by name prefix, with no methods or instance state.
 */
package si.evlarix.mymeasurescommon;

/**
 * Final and holds only static fields, so callers read the values through the class name and never
 * need an instance.
 */
public final class DimenIds {
    /**
     * Each field is static final with a literal value, making it a compile-time constant: javac
     * copies the number into every class that reads it, so a changed value only takes effect once
     * those classes are rebuilt.
     */
    public static final int cast_notification_image_size = 2131230807;
    public static final int notification_large_icon_width = 2131230825;
    public static final int notification_large_icon_height = 2131230824;
    public static final int notification_subtext_size = 2131230826;
    public static final int cast_libraries_material_featurehighlight_outer_padding = 2131230796;
    public static final int cast_libraries_material_featurehighlight_inner_margin = 2131230794;
    public static final int cast_libraries_material_featurehighlight_inner_radius = 2131230795;
    public static final int cast_libraries_material_featurehighlight_text_max_width = 2131230801;
    public static final int cast_libraries_material_featurehighlight_text_body_size = 2131230797;
    public static final int cast_libraries_material_featurehighlight_text_header_size = 2131230798;
    public static final int cast_libraries_material_featurehighlight_text_vertical_space = 2131230802;
    public static final int cast_libraries_material_featurehighlight_center_threshold = 2131230793;
    public static final int cast_libraries_material_featurehighlight_center_horizontal_offset = 2131230792;
    public static final int cast_libraries_material_featurehighlight_text_horizontal_margin = 2131230799;
    public static final int cast_libraries_material_featurehighlight_text_horizontal_offset = 2131230800;
    public static final int cast_mini_controller_icon_width = 2131230806;
    public static final int cast_mini_controller_icon_height = 2131230805;
    public static final int cast_mini_controller_font_size_line1 = 2131230803;
    public static final int cast_mini_controller_font_size_line2 = 2131230804;
    public static final int cast_tracks_chooser_dialog_no_message_text_size = 2131230808;
    public static final int cast_tracks_chooser_dialog_row_text_size = 2131230809;
    public static final int place_autocomplete_button_padding = 2131230827;
    public static final int place_autocomplete_progress_size = 2131230835;
    public static final int place_autocomplete_progress_horizontal_margin = 2131230834;
    public static final int place_autocomplete_powered_by_google_height = 2131230828;
    public static final int place_autocomplete_powered_by_google_start = 2131230829;
    public static final int place_autocomplete_separator_start = 2131230836;
    public static final int place_autocomplete_prediction_height = 2131230830;
    public static final int place_autocomplete_prediction_primary_text = 2131230832;
    public static final int place_autocomplete_prediction_horizontal_margin = 2131230831;
    public static final int place_autocomplete_prediction_secondary_text = 2131230833;
    public static final int cast_intro_overlay_button_margin_bottom = 2131230789;
    public static final int cast_intro_overlay_focus_radius = 2131230790;
    public static final int cast_intro_overlay_title_margin_top = 2131230791;
    /**
     * The values are not listed in numeric order, so look a value up by searching for it, not by
     * its position in the list.
     */
    public static final int notes_button_width = 2131230823;
    public static final int notes_button_height = 2131230822;


    /**
     * The names from here on mix camelCase with underscores; callers bind to each name exactly as
     * spelled, so renaming one breaks every caller that uses it.
     */
    public static final int editTextLabelObjectBarHeight = 2131230812;
    public static final int eraseDialogHeight = 2131230814;
    public static final int lowerBarHeight = 2131230818;
    public static final int mainPagerTopOffset = 2131230819;
    public static final int prefixSuffixBarHeight = 2131230837;
    public static final int sliderViewBarHeight = 2131230838;
    public static final int subBottomToolBarHeight = 2131230839;
    public static final int subEditToolBarHeight = 2131230840;
    public static final int textSize = 2131230841;
    public static final int topBarHeight = 2131230842;
    public static final int topBarPadding = 2131230843;
    public static final int unitBarHeight = 2131230844;
    public static final int width = 2131230845;
    public static final int metricPaddingY = 2131230820;
    public static final int metricSize = 2131230821;
    public static final int bottomToolBarHeight = 2131230787;
    public static final int editToolBarHeight = 2131230813;
    public static final int bottomToolBarTextSize = 2131230788;
    public static final int abc_text_size_subtitle_material_toolbar = 2131230723;
    public static final int abc_text_size_title_material_toolbar = 2131230724;
    public static final int abc_config_prefDialogWidth = 2131230725;
    public static final int abc_search_view_text_min_width = 2131230726;
    /**
     * The four dialog_fixed fields appear out of numeric order; match each one by its full name
     * rather than by where it sits.
     */
    public static final int dialog_fixed_width_minor = 2131230730;
    public static final int dialog_fixed_height_major = 2131230727;
    public static final int dialog_fixed_width_major = 2131230729;
    public static final int dialog_fixed_height_minor = 2131230728;
    public static final int abc_action_bar_content_inset_material = 2131230731;
    public static final int abc_action_bar_default_padding_end_material = 2131230732;
    public static final int abc_action_bar_default_padding_start_material = 2131230733;
    public static final int abc_action_bar_default_height_material = 2131230721;
    public static final int abc_action_bar_progress_bar_size = 2131230722;
    public static final int mr_media_route_controller_art_max_height = 2131230734;
    public static final int abc_alert_dialog_button_bar_height = 2131230720;
    public static final int abc_switch_padding = 2131230735;
    public static final int activity_horizontal_margin = 2131230736;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230737;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230738;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230739;
    public static final int abc_action_bar_stacked_max_height = 2131230740;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230741;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230742;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230743;
    public static final int abc_action_button_min_height_material = 2131230744;
    public static final int abc_action_button_min_width_material = 2131230745;
    public static final int abc_action_button_min_width_overflow_material = 2131230746;
    public static final int abc_button_inset_horizontal_material = 2131230747;
    public static final int abc_button_inset_vertical_material = 2131230748;
    public static final int abc_button_padding_horizontal_material = 2131230749;
    public static final int abc_button_padding_vertical_material = 2131230750;
    public static final int abc_control_corner_material = 2131230751;
    public static final int abc_control_inset_material = 2131230752;
    public static final int abc_control_padding_material = 2131230753;
    public static final int abc_dialog_list_padding_vertical_material = 2131230754;
    public static final int abc_dialog_min_width_major = 2131230755;
    public static final int abc_dialog_min_width_minor = 2131230756;
    public static final int abc_dialog_padding_material = 2131230757;
    public static final int abc_dialog_padding_top_material = 2131230758;
    /**
     * Fields with and without the abc_ prefix, such as this one and the next, are separate
     * constants with different values, so one cannot stand in for the other.
     */
    public static final int disabled_alpha_material_dark = 2131230810;
    public static final int abc_disabled_alpha_material_dark = 2131230759;
    public static final int disabled_alpha_material_light = 2131230811;
    public static final int abc_disabled_alpha_material_light = 2131230760;
    public static final int abc_dropdownitem_icon_width = 2131230761;
    public static final int abc_dropdownitem_text_padding_left = 2131230762;
    public static final int abc_dropdownitem_text_padding_right = 2131230763;
    public static final int abc_edit_text_inset_bottom_material = 2131230764;
    public static final int abc_edit_text_inset_horizontal_material = 2131230765;
    public static final int abc_edit_text_inset_top_material = 2131230766;
    public static final int abc_floating_window_z = 2131230767;
    public static final int abc_list_item_padding_horizontal_material = 2131230768;
    public static final int abc_panel_menu_list_width = 2131230769;
    public static final int abc_search_view_preferred_width = 2131230770;
    public static final int abc_text_size_body_1_material = 2131230771;
    public static final int abc_text_size_body_2_material = 2131230772;
    public static final int abc_text_size_button_material = 2131230773;
    public static final int abc_text_size_caption_material = 2131230774;
    public static final int abc_text_size_display_1_material = 2131230775;
    public static final int abc_text_size_display_2_material = 2131230776;
    public static final int abc_text_size_display_3_material = 2131230777;
    public static final int abc_text_size_display_4_material = 2131230778;
    public static final int abc_text_size_headline_material = 2131230779;
    public static final int abc_text_size_large_material = 2131230780;
    public static final int abc_text_size_medium_material = 2131230781;
    public static final int abc_text_size_menu_material = 2131230782;
    public static final int abc_text_size_small_material = 2131230783;
    public static final int abc_text_size_subhead_material = 2131230784;
    public static final int abc_text_size_title_material = 2131230785;
    public static final int activity_vertical_margin = 2131230786;
    /**
     * Three fields differ only in their last word (dark, light, colored) and each has its own
     * value.
     */
    public static final int highlight_alpha_material_dark = 2131230816;
    public static final int highlight_alpha_material_light = 2131230817;
    public static final int highlight_alpha_material_colored = 2131230815;
}
