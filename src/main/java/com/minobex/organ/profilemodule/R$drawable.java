/*
 * Holds drawable resource identifiers as public static final int constants, one per name, so that
 * code can hand them to Android APIs that take a drawable resource id. There are no methods and no
 * mutable state, so no call order applies. The values rise steadily down the list but are not
 * contiguous, so code should not do arithmetic on them or assume a fixed range.
 */
package com.minobex.organ.profilemodule;

/**
 * Final, with a private constructor, so it can be neither subclassed nor instantiated. Each field
 * is a compile-time constant, so Java copies its value into every class that reads it. If a value
 * here changes, classes compiled earlier keep the old number until they are recompiled. If a value
 * matches no drawable in the packaged resource table, a lookup such as Resources.getDrawable
 * throws Resources.NotFoundException.
 */
public final class R$drawable {
   /**
    * Fields are listed in name order, and within this run each value is exactly one more than the
    * one before. For example, this field holds 2131165190 and abc_textfield_search_material, 83
    * fields later, holds 2131165273. That spacing holds only here; later runs have gaps.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
   public static final int abc_action_bar_item_background_material = 2131165191;
   public static final int abc_btn_borderless_material = 2131165192;
   public static final int abc_btn_check_material = 2131165193;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
   public static final int abc_btn_colored_material = 2131165196;
   public static final int abc_btn_default_mtrl_shape = 2131165197;
   public static final int abc_btn_radio_material = 2131165198;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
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
    * The two adapter_loading_ fields hold 2131165274 and 2131165275, which carry on without a
    * break from abc_vector_test at 2131165273.
    */
   public static final int adapter_loading_error = 2131165274;
   public static final int adapter_loading_no_data = 2131165275;
   /**
    * The hide and show fields are separate ids, 2131165276 and 2131165277. Code that toggles
    * between them must reference each field by name rather than derive one from the other.
    */
   public static final int avd_hide_password = 2131165276;
   public static final int avd_show_password = 2131165277;
   /**
    * bg_bt_disable (2131165279) and bg_btn_disable (2131165282) differ only by a letter but are
    * distinct ids. The same holds for the enable and stroke pairs, so choosing the wrong one of a
    * pair compiles fine but shows a different drawable.
    */
   public static final int bg_blue_button_common = 2131165278;
   public static final int bg_bt_disable = 2131165279;
   public static final int bg_bt_enable = 2131165280;
   public static final int bg_bt_stroke = 2131165281;
   public static final int bg_btn_disable = 2131165282;
   public static final int bg_btn_enable = 2131165283;
   public static final int bg_btn_stroke = 2131165284;
   public static final int bg_change_name_edittext = 2131165285;
   /**
    * The first gap: bg_change_name_edittext is 2131165285 and this field is 2131165287, and no
    * field here holds 2131165286. Further gaps follow, such as 2131165287 to 2131165293 and
    * 2131165303 to 2131165306, so neither adding offsets nor counting fields gives a valid id.
    */
   public static final int bg_class_status2 = 2131165287;
   public static final int bg_dialog_edit = 2131165293;
   public static final int bg_exit = 2131165294;
   public static final int bg_experience_account = 2131165295;
   public static final int bg_experience_time = 2131165296;
   public static final int bg_f2f2f2_common = 2131165297;
   public static final int bg_gray_corner_4 = 2131165299;
   public static final int bg_gray_enable = 2131165300;
   /**
    * The selected and unselected variants are adjacent ids, 2131165301 and 2131165302, but code
    * that switches state should still name both fields rather than add one.
    */
   public static final int bg_green_stroke_selected = 2131165301;
   public static final int bg_green_stroke_unselected = 2131165302;
   public static final int bg_red_point_profile = 2131165303;
   public static final int bg_white_common = 2131165306;
   public static final int bg_white_corner_15 = 2131165307;
   public static final int bg_white_corner_30 = 2131165308;
   public static final int bg_white_press_selector = 2131165309;
   /**
    * The value jumps here from bg_white_press_selector at 2131165309 to 2131165310, then skips
    * 2131165311 before bt_selector_purple at 2131165312.
    */
   public static final int birdload = 2131165310;
   public static final int bt_selector_purple = 2131165312;
   public static final int btn_stroke = 2131165314;
   public static final int btn_wechat_press = 2131165315;
   public static final int circle_point = 2131165316;
   /**
    * The design_ group runs without a break from 2131165319 to 2131165324, then the dynamic_anim_
    * fields continue at 2131165325.
    */
   public static final int design_bottom_navigation_item_background = 2131165319;
   public static final int design_fab_background = 2131165320;
   public static final int design_ic_visibility = 2131165321;
   public static final int design_ic_visibility_off = 2131165322;
   public static final int design_password_eye = 2131165323;
   public static final int design_snackbar_background = 2131165324;
   /**
    * Each direction has a separate forward and reverse id. For example, dynamic_anim_left is
    * 2131165325 and dynamic_anim_left_reverse is 2131165326, so picking by direction and reversal
    * needs all four fields.
    */
   public static final int dynamic_anim_left = 2131165325;
   public static final int dynamic_anim_left_reverse = 2131165326;
   public static final int dynamic_anim_right = 2131165327;
   public static final int dynamic_anim_right_reverse = 2131165328;
   public static final int fail = 2131165329;
   /**
    * The fourteen wave fields run without a break from 2131165334 to 2131165347. left7 is
    * 2131165340 and right1 is 2131165341, so a loop that adds an index to left1 would run past
    * left7 into the right-hand set rather than stop.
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
   public static final int ic_empty = 2131165353;
   public static final int ic_error = 2131165354;
   public static final int ic_launcher_background = 2131165357;
   public static final int ic_launcher_round = 2131165358;
   /**
    * The three chip fields hold 2131165361 to 2131165363. After them the values skip to icon at
    * 2131165377.
    */
   public static final int ic_mtrl_chip_checked_black = 2131165361;
   public static final int ic_mtrl_chip_checked_circle = 2131165362;
   public static final int ic_mtrl_chip_close_circle = 2131165363;
   /**
    * icon (2131165377) follows ic_mtrl_chip_close_circle (2131165363), a gap of fourteen, so
    * neighbouring fields are not neighbouring ids.
    */
   public static final int icon = 2131165377;
   public static final int img_clue_no_data = 2131165378;
   public static final int img_head = 2131165379;
   /**
    * The load fields are sorted as text, not by their numeric suffix. load1 is 2131165382, load11
    * is 2131165383, load19 is 2131165387 and load2 only comes next at 2131165388. A frame list
    * built by suffix number must name each field explicitly; neither the field order nor the
    * values follow 1, 2, 4, 6 and so on.
    */
   public static final int load1 = 2131165382;
   public static final int load11 = 2131165383;
   public static final int load13 = 2131165384;
   public static final int load15 = 2131165385;
   public static final int load17 = 2131165386;
   public static final int load19 = 2131165387;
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
   public static final int load4 = 2131165398;
   public static final int load6 = 2131165399;
   public static final int load9 = 2131165400;
   /**
    * mtrl_snackbar_background (2131165402) and design_snackbar_background (2131165324) are
    * separate ids with similar names.
    */
   public static final int mtrl_snackbar_background = 2131165402;
   public static final int mtrl_tabs_default_indicator = 2131165403;
   public static final int navigation_empty_icon = 2131165404;
   /**
    * The notification fields run without a break from 2131165406 to 2131165417. Within them, for
    * example, notification_bg_low_normal is 2131165409 and notification_bg_low_pressed is
    * 2131165410.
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
   /**
    * progress_loading (2131165420) is a separate id from the loadN and birdload fields. Code that
    * switches between them must change the id it passes, not just the frame.
    */
   public static final int progress_loading = 2131165420;
   public static final int property_star_progress = 2131165421;
   public static final int property_star_progress_scale = 2131165422;
   /**
    * selector_pickerview_btn holds 2131165424. The shape_ fields that follow begin at 2131165429,
    * with 2131165425 to 2131165428 held by no field here.
    */
   public static final int selector_pickerview_btn = 2131165424;
   /**
    * The shape fields have gaps inside the group. shape_circle_white is 2131165432 and
    * shape_divider_identifying is 2131165434, and shape_organ_white at 2131165441 is followed by
    * shape_white_corner at 2131165446.
    */
   public static final int shape_bg_card_up = 2131165429;
   public static final int shape_circle_bg = 2131165430;
   public static final int shape_circle_purple = 2131165431;
   public static final int shape_circle_white = 2131165432;
   public static final int shape_divider_identifying = 2131165434;
   public static final int shape_icv_et_bg_focus = 2131165435;
   public static final int shape_icv_et_bg_normal = 2131165436;
   public static final int shape_organ_accent = 2131165439;
   public static final int shape_organ_gray = 2131165440;
   public static final int shape_organ_white = 2131165441;
   public static final int shape_white_corner = 2131165446;
   public static final int shape_write_stroke = 2131165447;
   /**
    * The dark and light tooltip frames are adjacent ids, 2131165471 and 2131165472, so a theme
    * switch picks one of the two fields.
    */
   public static final int tooltip_frame_dark = 2131165471;
   public static final int tooltip_frame_light = 2131165472;
   /**
    * The three xloading_ fields hold 2131165474 to 2131165476, and the five xtoast_ fields that
    * follow carry on from 2131165477 to 2131165481. Together they form the highest run in the
    * class.
    */
   public static final int xloading_empty = 2131165474;
   public static final int xloading_error = 2131165475;
   public static final int xloading_no_network = 2131165476;
   /**
    * xtoast_frame sits between xtoast_error and xtoast_info in value as well as in name, because
    * values follow name order. Adding a status field would shift the ids of those sorted after it.
    */
   public static final int xtoast_error = 2131165477;
   public static final int xtoast_frame = 2131165478;
   public static final int xtoast_info = 2131165479;
   public static final int xtoast_success = 2131165480;
   public static final int xtoast_warning = 2131165481;

   /**
    * The private constructor is the only one, so no instance can exist and every field is read
    * through the class name.
    */
   private R$drawable() {}
}
