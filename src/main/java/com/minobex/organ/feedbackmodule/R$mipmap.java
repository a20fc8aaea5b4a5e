/*
 * Holds a fixed table of named int constants, one per image entry, all sharing the high half
 * 0x7f0d and told apart only by their low 16 bits. Nothing here runs: the class keeps no state and
 * can be neither instantiated nor subclassed, so callers only read the fields.
 */
package com.minobex.organ.feedbackmodule;

/**
 * 
  * @Description: 图片引户资源相对记录。
 */
public final class R$mipmap {
    /**
     * Each field is a static final int with a constant initializer, so the compiler copies its
     * value into every class that reads it; changing a number here does not reach such callers
     * until they are recompiled as well.
     */
    public static final int bg_big_card=0x7f0d0002;
    public static final int bg_big_right=0x7f0d0003;
    /**
     * The low half jumps from 0x0003 to 0x0006 here, and such gaps recur further down (0x0044 to
     * 0x0060, for example), so the numbers are not a dense index and cannot serve as array
     * positions or be counted to get a size.
     */
    public static final int btn_back_press=0x7f0d0006;
    public static final int btn_close_press=0x7f0d0007;
    public static final int ic_arrow_right=0x7f0d000c;
    public static final int ic_cet_clear=0x7f0d000e;
    public static final int ic_cet_eye_close=0x7f0d0010;
    public static final int ic_cet_eye_open=0x7f0d0011;
    public static final int ic_circle=0x7f0d0013;
    public static final int ic_close_white=0x7f0d0018;
    public static final int ic_colorful=0x7f0d0019;
    public static final int ic_download_code=0x7f0d001a;
    public static final int ic_dynamic_anim_center=0x7f0d001b;
    public static final int ic_empty_alert=0x7f0d001c;
    public static final int ic_empty_book=0x7f0d001d;
    public static final int ic_empty_class=0x7f0d001e;
    public static final int ic_empty_lesson=0x7f0d001f;
    public static final int ic_empty_student=0x7f0d0020;
    public static final int ic_empty_tv=0x7f0d0021;
    public static final int ic_error_network=0x7f0d0022;
    public static final int ic_head=0x7f0d0024;
    public static final int ic_head_student=0x7f0d0025;
    /**
     * Fields are listed in ascending name order and the values rise in that same order, so a new
     * entry keeps both orders only if its number falls between the numbers of its neighbours.
     */
    public static final int ic_launcher=0x7f0d0027;
    public static final int ic_launcher_round=0x7f0d0028;
    public static final int ic_lead1=0x7f0d0029;
    public static final int ic_lead2=0x7f0d002a;
    public static final int ic_lead3=0x7f0d002b;
    public static final int ic_lead4=0x7f0d002c;
    public static final int ic_lead5=0x7f0d002d;
    public static final int ic_placeholder=0x7f0d0032;
    public static final int ic_progresss_star=0x7f0d0033;
    public static final int ic_qq=0x7f0d0034;
    public static final int ic_qqzone=0x7f0d0035;
    public static final int ic_recognise_success=0x7f0d0036;
    public static final int ic_record=0x7f0d0037;
    public static final int ic_tab_indicator=0x7f0d003d;
    public static final int ic_voice=0x7f0d003f;
    public static final int ic_wechat=0x7f0d0040;
    public static final int ic_word_card_item_tv_bg=0x7f0d0041;
    public static final int ic_word_item_back_bottom=0x7f0d0042;
    public static final int ic_word_item_back_top=0x7f0d0043;
    public static final int ic_word_item_bg=0x7f0d0044;
    public static final int task_ic_all=0x7f0d0060;
    public static final int task_ic_dot_select=0x7f0d006d;
    public static final int task_ic_dot_unselect=0x7f0d006e;
    public static final int task_ic_not_all=0x7f0d0072;
    public static final int task_ic_time=0x7f0d0076;
    public static final int wuxing=0x7f0d0077;
    public static final int xing=0x7f0d0078;
    public static final int xingxing1=0x7f0d0079;

    /**
     * A private constructor together with final on the class leaves the static fields as the only
     * way to use this type.
     */
    private R$mipmap() {
    }
}
