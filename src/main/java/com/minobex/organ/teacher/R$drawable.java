/*
 * Android resource ids for the app's drawables, one public static final int per drawable name, for
 * platform calls such as Resources.getDrawable or View.setBackgroundResource. Every value has the
 * top byte 0x7f and the next byte 0x07. The low 16 bits rise by exactly one from 0x0006 to 0x0129,
 * in the order of the names sorted as plain strings. The class holds no state and no logic, and
 * callers only read the constants. Since these are compile-time int constants, javac copies their
 * values into every class that uses them, so a changed value takes effect only in callers that are
 * recompiled.
 */
package com.minobex.organ.teacher;

/**
 * Declared final and given a private constructor, so it can be neither subclassed nor instantiated
 * and works only as a namespace for the constants below.
 */
public final class R$drawable {
  /**
   * An id splits into three fields: id >>> 24 gives 0x7f, (id >> 16) & 0xff gives 0x07, and id &
   * 0xffff gives the entry index, here 0x0006, the lowest index in this class. The top bit is
   * clear, so every value here is a positive int and none is zero, which keeps them apart from 0,
   * the platform's usual "no resource" value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * The _000 and _015 variants get the neighbouring ids 0x0a and 0x0b only because their names
   * sort next to each other; the digits inside a name have no arithmetic link to its id.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;

  public static final int abc_btn_colored_material = 0x7f07000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000d;

  public static final int abc_btn_radio_material = 0x7f07000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;

  public static final int abc_cab_background_internal_bg = 0x7f070013;

  public static final int abc_cab_background_top_material = 0x7f070014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;

  public static final int abc_control_background_material = 0x7f070016;

  public static final int abc_dialog_material_background = 0x7f070017;

  public static final int abc_edit_text_material = 0x7f070018;

  public static final int abc_ic_ab_back_material = 0x7f070019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;

  public static final int abc_ic_clear_material = 0x7f07001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;

  public static final int abc_ic_go_search_api_material = 0x7f07001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;

  public static final int abc_ic_menu_overflow_material = 0x7f070020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;

  public static final int abc_ic_search_api_material = 0x7f070024;

  public static final int abc_ic_star_black_16dp = 0x7f070025;

  public static final int abc_ic_star_black_36dp = 0x7f070026;

  public static final int abc_ic_star_black_48dp = 0x7f070027;

  public static final int abc_ic_star_half_black_16dp = 0x7f070028;

  public static final int abc_ic_star_half_black_36dp = 0x7f070029;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002a;

  public static final int abc_ic_voice_search_api_material = 0x7f07002b;

  public static final int abc_item_background_holo_dark = 0x7f07002c;

  public static final int abc_item_background_holo_light = 0x7f07002d;

  public static final int abc_list_divider_material = 0x7f07002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;

  public static final int abc_list_focused_holo = 0x7f070030;

  public static final int abc_list_longpressed_holo = 0x7f070031;

  public static final int abc_list_pressed_holo_dark = 0x7f070032;

  public static final int abc_list_pressed_holo_light = 0x7f070033;

  /**
   * Length of a name makes no difference to its id: this one is simply the previous constant plus
   * one, 0x34 after 0x33.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070037;

  public static final int abc_list_selector_holo_dark = 0x7f070038;

  public static final int abc_list_selector_holo_light = 0x7f070039;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003b;

  public static final int abc_ratingbar_indicator_material = 0x7f07003c;

  public static final int abc_ratingbar_material = 0x7f07003d;

  public static final int abc_ratingbar_small_material = 0x7f07003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;

  public static final int abc_seekbar_thumb_material = 0x7f070044;

  public static final int abc_seekbar_tick_mark_material = 0x7f070045;

  public static final int abc_seekbar_track_material = 0x7f070046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;

  public static final int abc_spinner_textfield_background_material = 0x7f070048;

  public static final int abc_switch_thumb_material = 0x7f070049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;

  public static final int abc_tab_indicator_material = 0x7f07004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;

  public static final int abc_text_cursor_material = 0x7f07004d;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_material = 0x7f070058;

  public static final int abc_vector_test = 0x7f070059;

  /**
   * Names without the abc_ prefix continue the same sequence with no gap: adapter_loading_error
   * takes 0x5a, right after abc_vector_test at 0x59.
   */
  public static final int adapter_loading_error = 0x7f07005a;

  public static final int adapter_loading_no_data = 0x7f07005b;

  public static final int avd_hide_password = 0x7f07005c;

  public static final int avd_show_password = 0x7f07005d;

  public static final int bg_blue_button_common = 0x7f07005e;

  /**
   * bg_bt_* takes 0x5f to 0x61 and bg_btn_* takes 0x62 to 0x64. At the sixth character '_' (0x5f)
   * sorts below 'n' (0x6e), so the bg_bt_ group comes first. The two groups differ by one letter,
   * so using the wrong one still compiles but loads a different drawable.
   */
  public static final int bg_bt_disable = 0x7f07005f;

  public static final int bg_bt_enable = 0x7f070060;

  public static final int bg_bt_stroke = 0x7f070061;

  public static final int bg_btn_disable = 0x7f070062;

  public static final int bg_btn_enable = 0x7f070063;

  public static final int bg_btn_stroke = 0x7f070064;

  public static final int bg_change_name_edittext = 0x7f070065;

  public static final int bg_class_select = 0x7f070066;

  public static final int bg_class_status2 = 0x7f070067;

  public static final int bg_class_unselect = 0x7f070068;

  public static final int bg_correct_green = 0x7f070069;

  /**
   * A name that is a prefix of another sorts first, so bg_correct_green_full gets 0x6a, just after
   * bg_correct_green at 0x69.
   */
  public static final int bg_correct_green_full = 0x7f07006a;

  public static final int bg_correct_orange = 0x7f07006b;

  public static final int bg_correct_purple = 0x7f07006c;

  public static final int bg_dialog_edit = 0x7f07006d;

  public static final int bg_exit = 0x7f07006e;

  public static final int bg_experience_account = 0x7f07006f;

  public static final int bg_experience_time = 0x7f070070;

  public static final int bg_f2f2f2_common = 0x7f070071;

  public static final int bg_for_cancel = 0x7f070072;

  public static final int bg_gray_corner_4 = 0x7f070073;

  public static final int bg_gray_enable = 0x7f070074;

  public static final int bg_green_stroke_selected = 0x7f070075;

  public static final int bg_green_stroke_unselected = 0x7f070076;

  public static final int bg_red_point_profile = 0x7f070077;

  public static final int bg_splash = 0x7f070078;

  public static final int bg_tv_skip = 0x7f070079;

  public static final int bg_white_common = 0x7f07007a;

  public static final int bg_white_corner_15 = 0x7f07007b;

  public static final int bg_white_corner_30 = 0x7f07007c;

  public static final int bg_white_press_selector = 0x7f07007d;

  public static final int birdload = 0x7f07007e;

  public static final int biz_video_progressbar = 0x7f07007f;

  public static final int bt_selector_purple = 0x7f070080;

  public static final int btn_back_play = 0x7f070081;

  public static final int btn_stroke = 0x7f070082;

  public static final int btn_wechat_press = 0x7f070083;

  public static final int circle_point = 0x7f070084;

  public static final int circle_result_up = 0x7f070085;

  public static final int class_button_bg_main = 0x7f070086;

  /**
   * Names that share a word do not share a block of ids. design_snackbar_background is 0x8c, while
   * mtrl_snackbar_background further down is 0xda, because ids follow the whole name's sort
   * position.
   */
  public static final int design_bottom_navigation_item_background = 0x7f070087;

  public static final int design_fab_background = 0x7f070088;

  public static final int design_ic_visibility = 0x7f070089;

  public static final int design_ic_visibility_off = 0x7f07008a;

  public static final int design_password_eye = 0x7f07008b;

  public static final int design_snackbar_background = 0x7f07008c;

  public static final int dynamic_anim_left = 0x7f07008d;

  public static final int dynamic_anim_left_reverse = 0x7f07008e;

  public static final int dynamic_anim_right = 0x7f07008f;

  public static final int dynamic_anim_right_reverse = 0x7f070090;

  /**
   * One-word names such as fail sit in the same sequence as prefixed names; here 0x91 falls
   * between dynamic_anim_right_reverse (0x90) and gray_thumb (0x92).
   */
  public static final int fail = 0x7f070091;

  public static final int gray_thumb = 0x7f070092;

  public static final int gray_track = 0x7f070093;

  public static final int green_thumb = 0x7f070094;

  public static final int green_track = 0x7f070095;

  /**
   * The seven left frames take 0x96 to 0x9c and the right frames continue at 0x9d to 0xa3.
   * ic_anim_wave_left1 + 2 equals ic_anim_wave_left3 only because no other name sorts between
   * them, so frame lists should name each constant rather than add offsets to the first.
   */
  public static final int ic_anim_wave_left1 = 0x7f070096;

  public static final int ic_anim_wave_left2 = 0x7f070097;

  public static final int ic_anim_wave_left3 = 0x7f070098;

  public static final int ic_anim_wave_left4 = 0x7f070099;

  public static final int ic_anim_wave_left5 = 0x7f07009a;

  public static final int ic_anim_wave_left6 = 0x7f07009b;

  public static final int ic_anim_wave_left7 = 0x7f07009c;

  public static final int ic_anim_wave_right1 = 0x7f07009d;

  public static final int ic_anim_wave_right2 = 0x7f07009e;

  public static final int ic_anim_wave_right3 = 0x7f07009f;

  public static final int ic_anim_wave_right4 = 0x7f0700a0;

  public static final int ic_anim_wave_right5 = 0x7f0700a1;

  public static final int ic_anim_wave_right6 = 0x7f0700a2;

  public static final int ic_anim_wave_right7 = 0x7f0700a3;

  public static final int ic_baseline_arrow_downward_24 = 0x7f0700a4;

  public static final int ic_baseline_arrow_white = 0x7f0700a5;

  public static final int ic_center_player = 0x7f0700a6;

  public static final int ic_danmuku_off = 0x7f0700a7;

  public static final int ic_danmuku_on = 0x7f0700a8;

  public static final int ic_empty = 0x7f0700a9;

  public static final int ic_error = 0x7f0700aa;

  public static final int ic_float_close = 0x7f0700ab;

  public static final int ic_full_screen = 0x7f0700ac;

  public static final int ic_launcher_background = 0x7f0700ad;

  public static final int ic_launcher_round = 0x7f0700ae;

  public static final int ic_light_max = 0x7f0700af;

  public static final int ic_light_min = 0x7f0700b0;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700b1;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700b2;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700b3;

  public static final int ic_play = 0x7f0700b4;

  public static final int ic_player_lock = 0x7f0700b5;

  public static final int ic_player_unlock = 0x7f0700b6;

  public static final int ic_replay = 0x7f0700b7;

  public static final int ic_vod_fullscreen = 0x7f0700b8;

  public static final int ic_vod_more_normal = 0x7f0700b9;

  public static final int ic_vod_pause_normal = 0x7f0700ba;

  public static final int ic_vod_play_normal = 0x7f0700bb;

  public static final int ic_vod_player_cover_top = 0x7f0700bc;

  public static final int ic_vod_snapshot_normal = 0x7f0700bd;

  public static final int ic_vod_thumb = 0x7f0700be;

  public static final int ic_volume_max = 0x7f0700bf;

  public static final int ic_volume_min = 0x7f0700c0;

  /**
   * icon comes after every ic_ name, 0xc1 after ic_volume_min at 0xc0. At the third character '_'
   * (0x5f) sorts below 'o' (0x6f).
   */
  public static final int icon = 0x7f0700c1;

  public static final int img_clue_no_data = 0x7f0700c2;

  public static final int img_head = 0x7f0700c3;

  public static final int layer_list_progress_bar = 0x7f0700c4;

  public static final int laylist_super_vod_video_progress = 0x7f0700c5;

  /**
   * The load constants follow string order, not the numeric order of their suffixes. load1 is
   * 0xc6, load11 is 0xc7 and load19 is 0xcb, so load1 through load19 fill 0xc6 to 0xcb before any
   * name starting with load2.
   */
  public static final int load1 = 0x7f0700c6;

  public static final int load11 = 0x7f0700c7;

  public static final int load13 = 0x7f0700c8;

  public static final int load15 = 0x7f0700c9;

  public static final int load17 = 0x7f0700ca;

  public static final int load19 = 0x7f0700cb;

  /**
   * load2 gets 0xcc, after load19 at 0xcb, because the character '2' compares greater than '1'
   * before the lengths matter.
   */
  public static final int load2 = 0x7f0700cc;

  public static final int load21 = 0x7f0700cd;

  public static final int load23 = 0x7f0700ce;

  public static final int load25 = 0x7f0700cf;

  public static final int load27 = 0x7f0700d0;

  public static final int load29 = 0x7f0700d1;

  public static final int load31 = 0x7f0700d2;

  public static final int load33 = 0x7f0700d3;

  public static final int load35 = 0x7f0700d4;

  public static final int load37 = 0x7f0700d5;

  /**
   * load4 is 0xd6 and load6 is 0xd7, both after load37 at 0xd5, since '4' and '6' compare greater
   * than '3'.
   */
  public static final int load4 = 0x7f0700d6;

  public static final int load6 = 0x7f0700d7;

  /**
   * load9 closes the group at 0xd8, so iterating over ids 0xc6 to 0xd8 visits these frames in the
   * order 1, 11, 13, ..., 37, 4, 6, 9, not 1, 2, 4, 6, 9, 11, and so on.
   */
  public static final int load9 = 0x7f0700d8;

  public static final int main_bg_assign = 0x7f0700d9;

  public static final int mtrl_snackbar_background = 0x7f0700da;

  public static final int mtrl_tabs_default_indicator = 0x7f0700db;

  public static final int navigation_empty_icon = 0x7f0700dc;

  public static final int normal_indicator_bg = 0x7f0700dd;

  public static final int notification_action_background = 0x7f0700de;

  public static final int notification_bg = 0x7f0700df;

  public static final int notification_bg_low = 0x7f0700e0;

  public static final int notification_bg_low_normal = 0x7f0700e1;

  public static final int notification_bg_low_pressed = 0x7f0700e2;

  public static final int notification_bg_normal = 0x7f0700e3;

  public static final int notification_bg_normal_pressed = 0x7f0700e4;

  public static final int notification_icon_background = 0x7f0700e5;

  public static final int notification_template_icon_bg = 0x7f0700e6;

  public static final int notification_template_icon_low_bg = 0x7f0700e7;

  public static final int notification_tile_bg = 0x7f0700e8;

  public static final int notify_panel_notification_icon_bg = 0x7f0700e9;

  public static final int player_bottom_shadow = 0x7f0700ea;

  public static final int player_top_shadow = 0x7f0700eb;

  public static final int progress_loading = 0x7f0700ec;

  public static final int property_star_progress = 0x7f0700ed;

  public static final int property_star_progress_scale = 0x7f0700ee;

  public static final int selected_indicator_bg = 0x7f0700ef;

  public static final int selector_pickerview_btn = 0x7f0700f0;

  public static final int shadow_bottom = 0x7f0700f1;

  public static final int shadow_bottom_dark = 0x7f0700f2;

  public static final int shadow_top = 0x7f0700f3;

  public static final int shape_bg_card_down = 0x7f0700f4;

  public static final int shape_bg_card_up = 0x7f0700f5;

  public static final int shape_circle_bg = 0x7f0700f6;

  public static final int shape_circle_purple = 0x7f0700f7;

  public static final int shape_circle_white = 0x7f0700f8;

  public static final int shape_class_share_bg_circle = 0x7f0700f9;

  public static final int shape_divider_identifying = 0x7f0700fa;

  public static final int shape_icv_et_bg_focus = 0x7f0700fb;

  public static final int shape_icv_et_bg_normal = 0x7f0700fc;

  public static final int shape_msg = 0x7f0700fd;

  public static final int shape_notify_point = 0x7f0700fe;

  public static final int shape_organ_accent = 0x7f0700ff;

  public static final int shape_organ_gray = 0x7f070100;

  public static final int shape_organ_white = 0x7f070101;

  public static final int shape_round_bg = 0x7f070102;

  public static final int shape_student_circle = 0x7f070103;

  public static final int shape_unread = 0x7f070104;

  public static final int shape_vtt_text_bg = 0x7f070105;

  public static final int shape_white_corner = 0x7f070106;

  public static final int shape_write_stroke = 0x7f070107;

  public static final int task_bg_effaf2 = 0x7f070108;

  public static final int task_bg_fef0e5 = 0x7f070109;

  public static final int task_bg_gray = 0x7f07010a;

  public static final int task_bg_main = 0x7f07010b;

  public static final int task_bg_words_not_select = 0x7f07010c;

  public static final int task_bg_words_select = 0x7f07010d;

  public static final int task_bg_yellow = 0x7f07010e;

  public static final int task_bt_selector = 0x7f07010f;

  public static final int task_button_bg_disable = 0x7f070110;

  public static final int task_button_bg_gray = 0x7f070111;

  public static final int task_button_bg_main = 0x7f070112;

  public static final int task_button_bg_y = 0x7f070113;

  public static final int task_button_bg_yellow = 0x7f070114;

  public static final int task_item_circlr_gray = 0x7f070115;

  public static final int task_item_circlr_purple = 0x7f070116;

  public static final int task_shape_all = 0x7f070117;

  public static final int task_shape_all_choose = 0x7f070118;

  public static final int task_shape_exercise_type = 0x7f070119;

  public static final int task_shape_exercise_type1 = 0x7f07011a;

  public static final int task_shape_unit_num = 0x7f07011b;

  public static final int task_shu = 0x7f07011c;

  public static final int task_vertical_line = 0x7f07011d;

  /**
   * thumb (0x11e) and track (0x121) stand far from gray_thumb, green_thumb, gray_track and
   * green_track (0x92 to 0x95), because sorting uses the whole name from its first character, so a
   * shared suffix does not group ids.
   */
  public static final int thumb = 0x7f07011e;

  public static final int tooltip_frame_dark = 0x7f07011f;

  public static final int tooltip_frame_light = 0x7f070120;

  public static final int track = 0x7f070121;

  /**
   * The xloading_ and xtoast_ groups close the table because 'x' is the highest first letter among
   * these names.
   */
  public static final int xloading_empty = 0x7f070122;

  public static final int xloading_error = 0x7f070123;

  public static final int xloading_no_network = 0x7f070124;

  public static final int xtoast_error = 0x7f070125;

  public static final int xtoast_frame = 0x7f070126;

  public static final int xtoast_info = 0x7f070127;

  public static final int xtoast_success = 0x7f070128;

  /**
   * This is the highest entry, 0x7f070129. With indices 0x0006 through 0x0129 and a step of one,
   * the class holds 0x124, or 292, constants.
   */
  public static final int xtoast_warning = 0x7f070129;

  /**
   * Without this constructor Java would supply a public default one and allow instances of a class
   * that has only static members.
   */
  private R$drawable() {}
}
