/*
 * Maps text-entry names to int constants in the same way as the image table, but every value here
 * carries the high half 0x7f0e rather than 0x7f0d. Because the high halves differ, no value in
 * this class equals any value in R$mipmap. Like that class, it has no state and no behaviour, and
 * each field is a compile-time constant that is copied into the code that reads it.
 */
package com.minobex.organ.feedbackmodule;

/**
 * 
  * @Description: 文字资源想对记录。
 */
public final class R$string {

    /**
     * Every value is written as a literal, so adding or removing a field never renumbers the
     * others. Each value must stay unique within the class, because two fields that share a number
     * could not be told apart by code that compares them.
     */
    public static final int abc_action_bar_home_description=0x7f0e0018;
    public static final int abc_action_bar_up_description=0x7f0e0019;
    public static final int abc_action_menu_overflow_description=0x7f0e001a;
    public static final int abc_action_mode_done=0x7f0e001b;
    public static final int abc_activity_chooser_view_see_all=0x7f0e001c;
    public static final int abc_activitychooserview_choose_application=0x7f0e001d;
    public static final int abc_capital_off=0x7f0e001e;
    public static final int abc_capital_on=0x7f0e001f;
    public static final int abc_font_family_body_1_material=0x7f0e0020;
    public static final int abc_font_family_body_2_material=0x7f0e0021;
    public static final int abc_font_family_button_material=0x7f0e0022;
    public static final int abc_font_family_caption_material=0x7f0e0023;
    public static final int abc_font_family_display_1_material=0x7f0e0024;
    public static final int abc_font_family_display_2_material=0x7f0e0025;
    public static final int abc_font_family_display_3_material=0x7f0e0026;
    public static final int abc_font_family_display_4_material=0x7f0e0027;
    public static final int abc_font_family_headline_material=0x7f0e0028;
    public static final int abc_font_family_menu_material=0x7f0e0029;
    public static final int abc_font_family_subhead_material=0x7f0e002a;
    public static final int abc_font_family_title_material=0x7f0e002b;
    /**
     * The shortcut-label entries run without a gap from 0x002c to 0x0034, one step per field, nine
     * fields in name order.
     */
    public static final int abc_menu_alt_shortcut_label=0x7f0e002c;
    public static final int abc_menu_ctrl_shortcut_label=0x7f0e002d;
    public static final int abc_menu_delete_shortcut_label=0x7f0e002e;
    public static final int abc_menu_enter_shortcut_label=0x7f0e002f;
    public static final int abc_menu_function_shortcut_label=0x7f0e0030;
    public static final int abc_menu_meta_shortcut_label=0x7f0e0031;
    public static final int abc_menu_shift_shortcut_label=0x7f0e0032;
    public static final int abc_menu_space_shortcut_label=0x7f0e0033;
    public static final int abc_menu_sym_shortcut_label=0x7f0e0034;
    public static final int abc_prepend_shortcut_label=0x7f0e0035;
    public static final int abc_search_hint=0x7f0e0036;
    public static final int abc_searchview_description_clear=0x7f0e0037;
    public static final int abc_searchview_description_query=0x7f0e0038;
    public static final int abc_searchview_description_search=0x7f0e0039;
    public static final int abc_searchview_description_submit=0x7f0e003a;
    public static final int abc_searchview_description_voice=0x7f0e003b;
    public static final int abc_shareactionprovider_share_with=0x7f0e003c;
    public static final int abc_shareactionprovider_share_with_application=0x7f0e003d;
    public static final int abc_toolbar_collapse_description=0x7f0e003e;
    public static final int action_settings=0x7f0e003f;
    /**
     * A step of 20 (0x53 minus 0x3f) separates this value from the one before it, so nineteen
     * numbers in between belong to no field in this class.
     */
    public static final int app_name=0x7f0e0053;
    public static final int appbar_scrolling_view_behavior=0x7f0e0054;
    /**
     * The basepopup_ block fills 0x0057 to 0x005f with nine consecutive values. The step to
     * bottom_sheet_behavior then skips 0x0060.
     */
    public static final int basepopup_error_decorview=0x7f0e0057;
    public static final int basepopup_error_destroyed=0x7f0e0058;
    public static final int basepopup_error_non_act_context=0x7f0e0059;
    public static final int basepopup_error_thread=0x7f0e005a;
    public static final int basepopup_has_been_shown=0x7f0e005b;
    public static final int basepopup_host=0x7f0e005c;
    public static final int basepopup_shown_successful=0x7f0e005d;
    public static final int basepopup_window_not_prepare=0x7f0e005e;
    public static final int basepopup_window_prepared=0x7f0e005f;
    public static final int bottom_sheet_behavior=0x7f0e0061;
    public static final int bt_dontagree=0x7f0e0062;
    public static final int btn_agree=0x7f0e0064;
    public static final int character_counter_content_description=0x7f0e0065;
    public static final int character_counter_pattern=0x7f0e0066;
    public static final int error_load_data=0x7f0e0068;
    public static final int error_network=0x7f0e0069;
    public static final int fab_transformation_scrim_behavior=0x7f0e006b;
    public static final int fab_transformation_sheet_behavior=0x7f0e006c;
    public static final int hello_world=0x7f0e006e;
    public static final int hide_bottom_view_on_scroll_behavior=0x7f0e006f;
    public static final int hint=0x7f0e0070;
    public static final int i_know=0x7f0e0071;
    public static final int invite_student_join=0x7f0e0075;
    public static final int label_dialog_content=0x7f0e0076;
    public static final int label_dialog_privacy=0x7f0e0077;
    /**
     * label_dialog_privacy ends at 0x0077, and this value is 0x009d, a step of 38 (0x26). This is
     * the widest jump between neighbouring fields anywhere in the class.
     */
    public static final int mtrl_chip_close_icon_content_description=0x7f0e009d;
    public static final int no_class_msg=0x7f0e009e;
    public static final int no_good_work_msg=0x7f0e009f;
    public static final int no_lesson_msg=0x7f0e00a0;
    public static final int no_more_hint=0x7f0e00a1;
    public static final int no_msg=0x7f0e00a2;
    public static final int no_student_hw=0x7f0e00a3;
    public static final int no_student_msg=0x7f0e00a4;
    public static final int no_task_msg=0x7f0e00a5;
    public static final int password_toggle_content_description=0x7f0e00a6;
    /**
     * The four path_ entries take 0x00a7 to 0x00aa with no gap, directly after
     * password_toggle_content_description at 0x00a6.
     */
    public static final int path_password_eye=0x7f0e00a7;
    public static final int path_password_eye_mask_strike_through=0x7f0e00a8;
    public static final int path_password_eye_mask_visible=0x7f0e00a9;
    public static final int path_password_strike_through=0x7f0e00aa;
    /**
     * The pickerview_ block holds eight consecutive values, from 0x00ab to 0x00b2, one per field
     * in name order.
     */
    public static final int pickerview_cancel=0x7f0e00ab;
    public static final int pickerview_day=0x7f0e00ac;
    public static final int pickerview_hours=0x7f0e00ad;
    public static final int pickerview_minutes=0x7f0e00ae;
    public static final int pickerview_month=0x7f0e00af;
    public static final int pickerview_seconds=0x7f0e00b0;
    public static final int pickerview_submit=0x7f0e00b1;
    public static final int pickerview_year=0x7f0e00b2;
    public static final int re_load=0x7f0e00b3;
    public static final int save_and_exit=0x7f0e00b6;
    public static final int search_menu_title=0x7f0e00b7;
    public static final int start_read=0x7f0e00bd;
    public static final int status_bar_notification_info_overflow=0x7f0e00be;
    public static final int warn_hint=0x7f0e00c6;
    /**
     * The xloading_ block takes five consecutive values, 0x00c7 to 0x00cb, and the last of them is
     * the highest value in the class.
     */
    public static final int xloading_dialog_message=0x7f0e00c7;
    public static final int xloading_empty_text=0x7f0e00c8;
    public static final int xloading_error_text=0x7f0e00c9;
    public static final int xloading_no_network_text=0x7f0e00ca;
    public static final int xloading_retry_text=0x7f0e00cb;

    /**
     * A private constructor together with final on the class keeps this type from being
     * instantiated or extended, so the constants are its whole use.
     */
    private R$string() {
    }
}
