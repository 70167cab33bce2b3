/*
 * Maps names to distinct int constants in the range 2130837567 to 2130838023. Many come as a plain
 * name plus a _sel partner, and undo_tab also has a _dis form. Partners are often one apart, but
 * that pattern breaks in places, so code must name each constant rather than compute one from
 * another. As compile-time constants they are copied into the classes that use them.
 */
package si.evlarix.mymeasureslib;

public final class Drawables {

    /**
     * angle1 to angle3 take consecutive values 2130837567 to 2130837569, followed directly by the
     * four angle_pos_ constants.
     */
    public static final int angle1 = 2130837567;
    public static final int angle2 = 2130837568;
    public static final int angle3 = 2130837569;
    public static final int angle_pos_center = 2130837570;
    public static final int angle_pos_down = 2130837571;
    /**
     * angle_pos_up (2130837573) is declared before angle_pos_flip (2130837572), so listing order
     * here is not numeric order.
     */
    public static final int angle_pos_up = 2130837573;
    public static final int angle_pos_flip = 2130837572;
    public static final int angle_tab = 2130837574;
    public static final int angle_tab_sel = 2130837575;
    /**
     * Each arrowN sits one below its arrowN_sel partner declared further down, for example arrow1
     * at 2130837577 and arrow1_sel at 2130837578. That is why arrow1 and arrow2 are two apart.
     */
    public static final int arrow1 = 2130837577;
    public static final int arrow2 = 2130837579;
    /**
     * arrow_pos_center is declared among the numbered arrows, but its value 2130837591 follows
     * arrow7_sel (2130837590) and comes just ahead of arrow_pos_down, arrow_pos_flip and
     * arrow_pos_up.
     */
    public static final int arrow_pos_center = 2130837591;
    public static final int arrow3 = 2130837581;
    public static final int arrow4 = 2130837583;
    public static final int arrow5 = 2130837585;
    public static final int arrow6 = 2130837587;
    public static final int arrow7 = 2130837589;
    public static final int arrow_pos_down = 2130837592;
    public static final int arrow_pos_up = 2130837594;
    public static final int arrow_pos_flip = 2130837593;
    public static final int arrow_tab = 2130837595;
    public static final int arrow_tab_sel = 2130837596;
    public static final int b2_tab = 2130837597;

    public static final int c2_tab = 2130837604;
    public static final int clear_tab = 2130837633;
    /**
     * The eight color_ constants run consecutively from 2130837634 (color_black) to 2130837641
     * (color_yellow), in the same alphabetical order as their names.
     */
    public static final int color_black = 2130837634;
    public static final int color_blue = 2130837635;
    public static final int color_green = 2130837636;
    public static final int color_orange = 2130837637;
    public static final int color_pink = 2130837638;
    public static final int color_red = 2130837639;
    public static final int color_white = 2130837640;
    public static final int color_yellow = 2130837641;
    /**
     * copy_down, copy_left, copy_right and copy_up are consecutive, from 2130837684 to 2130837687.
     */
    public static final int copy_down = 2130837684;
    public static final int copy_left = 2130837685;
    public static final int copy_right = 2130837686;
    public static final int copy_up = 2130837687;
    public static final int done_tab = 2130837689;
    public static final int done_tab_sel = 2130837690;
    /**
     * dot (2130837691) is followed by erase_bg, erase_bg_sel and erase_button_sel from the later
     * block, then by erase_tab at 2130837695.
     */
    public static final int dot = 2130837691;
    public static final int erase_tab = 2130837695;
    public static final int erase_tab_sel = 2130837696;
    public static final int font_tab = 2130837769;
    public static final int font_tab_sel = 2130837770;
    public static final int image_opacity_max = 2130837800;
    public static final int image_opacity_min = 2130837801;
    /**
     * image_tab and image_tab_sel are three apart (2130837802 and 2130837805) because image_tab2
     * and image_tab2_sel, declared later, take 2130837803 and 2130837804. Adding one to image_tab
     * therefore gives image_tab2, not the selected form of image_tab.
     */
    public static final int image_tab = 2130837802;
    public static final int image_tab_sel = 2130837805;
    public static final int kljucavnica_spodaj = 2130837809;
    public static final int kljucavnica_zgoraj = 2130837810;
    public static final int label_pos1 = 2130837831;
    public static final int label_pos1_sel = 2130837832;
    public static final int label_pos2 = 2130837833;
    public static final int label_pos2_sel = 2130837834;
    /**
     * locked_tab and locked_tab_sel (2130837836 and 2130837837) sit between line (2130837835) and
     * loop (2130837838) from the later block.
     */
    public static final int locked_tab = 2130837836;
    public static final int locked_tab_sel = 2130837837;
    public static final int loupes_tab = 2130837839;
    public static final int measure_tab = 2130837840;
    public static final int rect1 = 2130837921;
    public static final int rect2 = 2130837922;
    public static final int rect3 = 2130837923;
    public static final int rotate_tab = 2130837925;
    public static final int share_tab = 2130837942;
    public static final int share_tab_sel = 2130837943;
    public static final int slice_tab = 2130837945;
    public static final int slice_tab_sel = 2130837946;
    public static final int snap_tab = 2130837947;
    public static final int special_text_tab = 2130837948;
    public static final int special_text_tab_sel = 2130837949;
    public static final int square_tab = 2130837952;
    public static final int sub_bar_button = 2130837953;
    public static final int sum_tab = 2130837954;
    public static final int text_color1 = 2130837956;
    public static final int text_color2 = 2130837957;
    public static final int text_color3 = 2130837958;
    public static final int text_color4 = 2130837959;
    public static final int text_tab = 2130837960;
    public static final int text_tab_sel = 2130837961;
    public static final int tools_tab_sel = 2130837964;

    /**
     * undo_tab has three forms, plain, _dis and _sel, at 2130837980 to 2130837982.
     */
    public static final int undo_tab = 2130837980;
    public static final int undo_tab_dis = 2130837981;
    public static final int undo_tab_sel = 2130837982;
    /**
     * unit1 (2130837983) is not next to unit1_sel (2130838002), because unit10 takes 2130837984.
     * unit1_sel instead heads the run in which each unitN_sel follows its unitN, such as unit2 at
     * 2130838003 and unit2_sel at 2130838004.
     */
    public static final int unit1 = 2130837983;
    public static final int unit1_sel = 2130838002;
    public static final int unit2 = 2130838003;
    public static final int unit2_sel = 2130838004;
    public static final int unit3 = 2130838005;
    public static final int unit3_sel = 2130838006;
    public static final int unit4 = 2130838007;
    public static final int unit4_sel = 2130838008;
    public static final int unit5 = 2130838009;
    public static final int unit5_sel = 2130838010;
    public static final int unit6 = 2130838011;
    public static final int unit6_sel = 2130838012;
    public static final int unit7 = 2130838013;
    public static final int unit7_sel = 2130838014;
    public static final int unit8 = 2130838015;
    public static final int unit8_sel = 2130838016;
    public static final int unit9 = 2130838017;
    public static final int unit9_sel = 2130838018;
    public static final int view_tab = 2130838020;
    public static final int view_tab_sel = 2130838021;
    public static final int volume_tab = 2130838022;
    public static final int zoom_tab = 2130838023;
    /**
     * tools_tab (2130837963) is declared apart from tools_tab_sel but sits one below it at
     * 2130837964.
     */
    public static final int tools_tab = 2130837963;

    public static final int arrow1_sel = 2130837578;
    public static final int arrow2_sel = 2130837580;
    public static final int arrow3_sel = 2130837582;
    public static final int arrow4_sel = 2130837584;
    public static final int arrow5_sel = 2130837586;
    public static final int arrow6_sel = 2130837588;
    public static final int arrow7_sel = 2130837590;
    public static final int background = 2130837598;
    public static final int erase_bg = 2130837692;
    public static final int erase_bg_sel = 2130837693;
    public static final int erase_button_sel = 2130837694;
    /**
     * The four fm_ icons are scattered at 2130837740, 2130837746, 2130837751 and 2130837767 rather
     * than being consecutive.
     */
    public static final int fm_mail_icon_2 = 2130837740;
    public static final int fm_open_in_icon_2 = 2130837746;
    public static final int fm_photo_library_icon_2 = 2130837751;
    public static final int fm_take_photo_icon_2 = 2130837767;
    public static final int image_tab2 = 2130837803;
    public static final int image_tab2_sel = 2130837804;
    public static final int keyboard_button = 2130837806;
    public static final int keyboard_button_normal = 2130837807;
    public static final int keyboard_button_sel = 2130837808;
    public static final int line = 2130837835;
    public static final int loop = 2130837838;

    public static final int notes_view_button = 2130837870;
    public static final int object_arrow1 = 2130837871;
    public static final int object_arrow2 = 2130837872;
    public static final int object_arrow3 = 2130837873;
    public static final int object_arrow4 = 2130837874;
    public static final int popup_button = 2130837889;
    public static final int prefix_suffix_background = 2130837899;
    public static final int prefix_suffix_button = 2130837900;
    public static final int round_shape = 2130837927;
    public static final int rounded_btn = 2130837928;
    public static final int scan_slider_button1 = 2130837933;
    public static final int scan_slider_progress = 2130837935;
    public static final int scan_slider_progress_style = 2130837936;
    public static final int scan_slider_track = 2130837937;
    public static final int shape = 2130837938;
    public static final int slash = 2130837944;
    /**
     * unit10 to unit18 pair each plain value with a _sel value one higher. The run goes up to
     * unit18_sel at 2130838001, directly before unit1_sel.
     */
    public static final int unit10 = 2130837984;
    public static final int unit10_sel = 2130837985;
    public static final int unit11 = 2130837986;
    public static final int unit11_sel = 2130837987;
    public static final int unit12 = 2130837988;
    public static final int unit12_sel = 2130837989;
    public static final int unit13 = 2130837990;
    public static final int unit13_sel = 2130837991;
    public static final int unit14 = 2130837992;
    public static final int unit14_sel = 2130837993;
    public static final int unit15 = 2130837994;
    public static final int unit15_sel = 2130837995;
    public static final int unit16 = 2130837996;
    public static final int unit16_sel = 2130837997;
    public static final int unit17 = 2130837998;
    public static final int unit17_sel = 2130837999;
    public static final int unit18 = 2130838000;
    public static final int unit18_sel = 2130838001;
    public static final int vertical_divider = 2130838019;

    /**
     * The mm_ constants are split across declarations but form one numeric run. The three notes
     * entries take 2130837841 to 2130837843, then mm_slider_progress and mm_slider_track take
     * 2130837844 and 2130837845.
     */
    public static final int mm_notes_background = 2130837841;
    public static final int mm_notes_line = 2130837842;
    public static final int mm_notes_paper = 2130837843;

    public static final int shape_tab = 2130837939;
    public static final int shape_tab_sel = 2130837940;

    /**
     * move_text_box (2130837846) comes right after mm_slider_track. resize_text_box and
     * rotate_text_box sit at 2130837924 and 2130837926, on either side of rotate_tab (2130837925).
     */
    public static final int move_text_box = 2130837846;
    public static final int resize_text_box = 2130837924;
    public static final int rotate_text_box = 2130837926;
    public static final int mm_slider_progress = 2130837844;
    public static final int mm_slider_track = 2130837845;
    public static final int share_open_in_border = 2130837941;

    public static final int scan_slider_button_blue = 2130837934;

    /**
     * Neither label_content1 nor label_content2 is declared here without the _sel suffix. The four
     * label_ constants below run from 2130837827 to 2130837830, just before label_pos1.
     */
    public static final int label_content1_sel = 2130837827;
    public static final int label_content2_sel = 2130837828;
    public static final int label_font_size_max = 2130837829;
    public static final int label_font_size_min = 2130837830;
    /**
     * arrow (2130837576) is declared last but is the value directly below arrow1.
     */
    public static final int arrow = 2130837576;
}
