/*
 * Holds one public static final int per named drawable resource, each value an identifier for that
 * resource and not a quantity to compute with. No method reads or changes the fields; the only
 * behaviour is the private constructor, which keeps the class from being instantiated. The values
 * rise in the same order as the names sort as strings, but they skip numbers in several places.
 * Code must therefore take each identifier from its own field and never derive one by adding an
 * offset to another.
 */
package com.minobex.organ.taskmodule;

/**
 * The class is final and each field has a constant initializer, so every field is a compile-time
 * constant. The Java compiler copies the value into any class that reads it, and a class compiled
 * against an older value keeps that old number until it is recompiled.
 */
public final class R$drawable {
    /**
     * The lowest value in the table. From here through bg_btn_stroke the values rise by exactly
     * one per field, from 2131165190 to 2131165284.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * The _000 and _015 entries take the adjacent values 2131165194 and 2131165195, although their
     * name suffixes differ by 15, so the suffix number says nothing about the identifier.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    /**
     * Likewise the switch entries end in 00001 and 00012 yet hold 2131165201 and 2131165202.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background = 2131165207;
    public static final int abc_edit_text_material = 2131165208;
    public static final int abc_ic_ab_back_material = 2131165209;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_ic_search_api_material = 2131165220;
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    public static final int abc_ratingbar_indicator_material = 2131165244;
    public static final int abc_ratingbar_material = 2131165245;
    public static final int abc_ratingbar_small_material = 2131165246;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material = 2131165252;
    public static final int abc_seekbar_tick_mark_material = 2131165253;
    public static final int abc_seekbar_track_material = 2131165254;
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_spinner_textfield_background_material = 2131165256;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_text_cursor_material = 2131165261;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    public static final int abc_vector_test = 2131165273;
    /**
     * Entries from here on no longer share the abc_ prefix but continue the same rising sequence,
     * with 2131165274 directly after 2131165273.
     */
    public static final int adapter_loading_error = 2131165274;
    public static final int adapter_loading_no_data = 2131165275;
    public static final int avd_hide_password = 2131165276;
    public static final int avd_show_password = 2131165277;
    public static final int bg_blue_button_common = 2131165278;
    public static final int bg_bt_disable = 2131165279;
    public static final int bg_bt_enable = 2131165280;
    public static final int bg_bt_stroke = 2131165281;
    public static final int bg_btn_disable = 2131165282;
    public static final int bg_btn_enable = 2131165283;
    public static final int bg_btn_stroke = 2131165284;
    /**
     * The first gap: bg_btn_stroke holds 2131165284 and this entry holds 2131165287, so no field
     * here holds 2131165285 or 2131165286. Adding one to bg_btn_stroke therefore does not give a
     * drawable identifier from this table.
     */
    public static final int bg_class_status2 = 2131165287;
    /**
     * Skips 2131165288, one past bg_class_status2.
     */
    public static final int bg_correct_green = 2131165289;
    public static final int bg_correct_green_full = 2131165290;
    public static final int bg_correct_orange = 2131165291;
    public static final int bg_correct_purple = 2131165292;
    public static final int bg_dialog_edit = 2131165293;
    /**
     * Jumps from 2131165293 to 2131165297, leaving three numbers that no field here holds.
     */
    public static final int bg_f2f2f2_common = 2131165297;
    public static final int bg_for_cancel = 2131165298;
    public static final int bg_gray_corner_4 = 2131165299;
    public static final int bg_gray_enable = 2131165300;
    public static final int bg_green_stroke_selected = 2131165301;
    public static final int bg_green_stroke_unselected = 2131165302;
    /**
     * Another jump, from 2131165302 to 2131165306, followed by an unbroken run to circle_result_up
     * at 2131165317, so neighbouring names here do not imply neighbouring values.
     */
    public static final int bg_white_common = 2131165306;
    public static final int bg_white_corner_15 = 2131165307;
    public static final int bg_white_corner_30 = 2131165308;
    public static final int bg_white_press_selector = 2131165309;
    public static final int birdload = 2131165310;
    public static final int biz_video_progressbar = 2131165311;
    public static final int bt_selector_purple = 2131165312;
    public static final int btn_back_play = 2131165313;
    public static final int btn_stroke = 2131165314;
    public static final int btn_wechat_press = 2131165315;
    public static final int circle_point = 2131165316;
    public static final int circle_result_up = 2131165317;
    /**
     * Skips 2131165318 after circle_result_up. From here the values rise by one per field all the
     * way to load9 at 2131165400, the longest unbroken run in the table.
     */
    public static final int design_bottom_navigation_item_background = 2131165319;
    public static final int design_fab_background = 2131165320;
    public static final int design_ic_visibility = 2131165321;
    public static final int design_ic_visibility_off = 2131165322;
    public static final int design_password_eye = 2131165323;
    public static final int design_snackbar_background = 2131165324;
    public static final int dynamic_anim_left = 2131165325;
    public static final int dynamic_anim_left_reverse = 2131165326;
    public static final int dynamic_anim_right = 2131165327;
    public static final int dynamic_anim_right_reverse = 2131165328;
    public static final int fail = 2131165329;
    public static final int gray_thumb = 2131165330;
    public static final int gray_track = 2131165331;
    public static final int green_thumb = 2131165332;
    public static final int green_track = 2131165333;
    /**
     * The seven left-wave entries hold the unbroken run 2131165334 through 2131165340, and the
     * right-wave entries continue with 2131165341 through 2131165347. That run is unbroken only
     * because no other name sorts between these entries.
     */
    public static final int ic_anim_wave_left1 = 2131165334;
    public static final int ic_anim_wave_left2 = 2131165335;
    public static final int ic_anim_wave_left3 = 2131165336;
    public static final int ic_anim_wave_left4 = 2131165337;
    public static final int ic_anim_wave_left5 = 2131165338;
    public static final int ic_anim_wave_left6 = 2131165339;
    public static final int ic_anim_wave_left7 = 2131165340;
    public static final int ic_anim_wave_right1 = 2131165341;
    public static final int ic_anim_wave_right2 = 2131165342;
    public static final int ic_anim_wave_right3 = 2131165343;
    public static final int ic_anim_wave_right4 = 2131165344;
    public static final int ic_anim_wave_right5 = 2131165345;
    public static final int ic_anim_wave_right6 = 2131165346;
    public static final int ic_anim_wave_right7 = 2131165347;
    public static final int ic_baseline_arrow_downward_24 = 2131165348;
    public static final int ic_baseline_arrow_white = 2131165349;
    public static final int ic_center_player = 2131165350;
    public static final int ic_danmuku_off = 2131165351;
    public static final int ic_danmuku_on = 2131165352;
    public static final int ic_empty = 2131165353;
    public static final int ic_error = 2131165354;
    public static final int ic_float_close = 2131165355;
    public static final int ic_full_screen = 2131165356;
    public static final int ic_launcher_background = 2131165357;
    public static final int ic_launcher_round = 2131165358;
    public static final int ic_light_max = 2131165359;
    public static final int ic_light_min = 2131165360;
    public static final int ic_mtrl_chip_checked_black = 2131165361;
    public static final int ic_mtrl_chip_checked_circle = 2131165362;
    public static final int ic_mtrl_chip_close_circle = 2131165363;
    public static final int ic_play = 2131165364;
    public static final int ic_player_lock = 2131165365;
    public static final int ic_player_unlock = 2131165366;
    public static final int ic_replay = 2131165367;
    public static final int ic_vod_fullscreen = 2131165368;
    public static final int ic_vod_more_normal = 2131165369;
    public static final int ic_vod_pause_normal = 2131165370;
    public static final int ic_vod_play_normal = 2131165371;
    public static final int ic_vod_player_cover_top = 2131165372;
    public static final int ic_vod_snapshot_normal = 2131165373;
    public static final int ic_vod_thumb = 2131165374;
    public static final int ic_volume_max = 2131165375;
    public static final int ic_volume_min = 2131165376;
    public static final int icon = 2131165377;
    public static final int img_clue_no_data = 2131165378;
    public static final int img_head = 2131165379;
    public static final int layer_list_progress_bar = 2131165380;
    public static final int laylist_super_vod_video_progress = 2131165381;
    /**
     * The load entries follow string order, not numeric order: load1 is 2131165382, then load11
     * through load19 take 2131165383 to 2131165387, and only after them does load2 get 2131165388.
     * Sorting these fields by value therefore yields load1, load11, load13 and so on, rather than
     * load1, load2, load4.
     */
    public static final int load1 = 2131165382;
    public static final int load11 = 2131165383;
    public static final int load13 = 2131165384;
    public static final int load15 = 2131165385;
    public static final int load17 = 2131165386;
    public static final int load19 = 2131165387;
    /**
     * Holds 2131165388, which is larger than load19's 2131165387 even though 2 is less than 19.
     */
    public static final int load2 = 2131165388;
    public static final int load21 = 2131165389;
    public static final int load23 = 2131165390;
    public static final int load25 = 2131165391;
    public static final int load27 = 2131165392;
    public static final int load29 = 2131165393;
    public static final int load31 = 2131165394;
    public static final int load33 = 2131165395;
    public static final int load35 = 2131165396;
    public static final int load37 = 2131165397;
    /**
     * load4, load6 and load9 come after load37 and close the run at 2131165398 to 2131165400.
     */
    public static final int load4 = 2131165398;
    public static final int load6 = 2131165399;
    public static final int load9 = 2131165400;
    /**
     * Skips 2131165401, which no field holds, between load9 and this entry.
     */
    public static final int mtrl_snackbar_background = 2131165402;
    public static final int mtrl_tabs_default_indicator = 2131165403;
    public static final int navigation_empty_icon = 2131165404;
    public static final int normal_indicator_bg = 2131165405;
    /**
     * The notification entries hold the unbroken run 2131165406 through 2131165417.
     */
    public static final int notification_action_background = 2131165406;
    public static final int notification_bg = 2131165407;
    public static final int notification_bg_low = 2131165408;
    public static final int notification_bg_low_normal = 2131165409;
    public static final int notification_bg_low_pressed = 2131165410;
    public static final int notification_bg_normal = 2131165411;
    public static final int notification_bg_normal_pressed = 2131165412;
    public static final int notification_icon_background = 2131165413;
    public static final int notification_template_icon_bg = 2131165414;
    public static final int notification_template_icon_low_bg = 2131165415;
    public static final int notification_tile_bg = 2131165416;
    public static final int notify_panel_notification_icon_bg = 2131165417;
    public static final int player_bottom_shadow = 2131165418;
    public static final int player_top_shadow = 2131165419;
    public static final int progress_loading = 2131165420;
    public static final int property_star_progress = 2131165421;
    public static final int property_star_progress_scale = 2131165422;
    public static final int selected_indicator_bg = 2131165423;
    public static final int selector_pickerview_btn = 2131165424;
    public static final int shadow_bottom = 2131165425;
    /**
     * shadow_bottom holds 2131165425 and this entry holds 2131165427, so no field here holds
     * 2131165426.
     */
    public static final int shadow_top = 2131165427;
    public static final int shape_bg_card_down = 2131165428;
    public static final int shape_bg_card_up = 2131165429;
    public static final int shape_circle_bg = 2131165430;
    /**
     * Jumps from 2131165430 to 2131165434, skipping three numbers.
     */
    public static final int shape_divider_identifying = 2131165434;
    public static final int shape_icv_et_bg_focus = 2131165435;
    public static final int shape_icv_et_bg_normal = 2131165436;
    /**
     * Skips 2131165437 through 2131165441. At five numbers this is the widest gap in the table.
     */
    public static final int shape_round_bg = 2131165442;
    /**
     * Skips 2131165443 and 2131165444 after shape_round_bg. From here the values run without a gap
     * to the end of the table.
     */
    public static final int shape_vtt_text_bg = 2131165445;
    public static final int shape_white_corner = 2131165446;
    public static final int shape_write_stroke = 2131165447;
    /**
     * The task_ entries run without gaps from 2131165448 to 2131165469.
     */
    public static final int task_bg_effaf2 = 2131165448;
    public static final int task_bg_fef0e5 = 2131165449;
    public static final int task_bg_gray = 2131165450;
    public static final int task_bg_main = 2131165451;
    public static final int task_bg_words_not_select = 2131165452;
    public static final int task_bg_words_select = 2131165453;
    public static final int task_bg_yellow = 2131165454;
    public static final int task_bt_selector = 2131165455;
    public static final int task_button_bg_disable = 2131165456;
    public static final int task_button_bg_gray = 2131165457;
    public static final int task_button_bg_main = 2131165458;
    public static final int task_button_bg_y = 2131165459;
    public static final int task_button_bg_yellow = 2131165460;
    public static final int task_item_circlr_gray = 2131165461;
    public static final int task_item_circlr_purple = 2131165462;
    public static final int task_shape_all = 2131165463;
    public static final int task_shape_all_choose = 2131165464;
    public static final int task_shape_exercise_type = 2131165465;
    public static final int task_shape_exercise_type1 = 2131165466;
    public static final int task_shape_unit_num = 2131165467;
    public static final int task_shu = 2131165468;
    public static final int task_vertical_line = 2131165469;
    /**
     * thumb and track lie apart, at 2131165470 and 2131165473, because the two tooltip frames sort
     * between them by name.
     */
    public static final int thumb = 2131165470;
    public static final int tooltip_frame_dark = 2131165471;
    public static final int tooltip_frame_light = 2131165472;
    public static final int track = 2131165473;
    public static final int xloading_empty = 2131165474;
    public static final int xloading_error = 2131165475;
    public static final int xloading_no_network = 2131165476;
    public static final int xtoast_error = 2131165477;
    public static final int xtoast_frame = 2131165478;
    public static final int xtoast_info = 2131165479;
    public static final int xtoast_success = 2131165480;
    /**
     * The highest value here, 2131165481.
     */
    public static final int xtoast_warning = 2131165481;

    /**
     * Private, so no instance can be created outside the class. The static fields need no instance
     * to be read.
     */
    private R$drawable() {
    }
}
