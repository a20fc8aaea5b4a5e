/*
 * Resource ids for integer values declared as resources. They have type byte 0x0a, and their
 * entries run from 0x0000 to 0x000f in name order, sixteen constants in all.
 */
package com.minobex.organ.teacher;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f0a0000;

  public static final int abc_config_activityShortDur = 0x7f0a0001;

  public static final int animation_default_duration = 0x7f0a0002;

  public static final int app_bar_elevation_anim_duration = 0x7f0a0003;

  public static final int bottom_sheet_slide_duration = 0x7f0a0004;

  public static final int cancel_button_image_alpha = 0x7f0a0005;

  public static final int config_tooltipAnimTime = 0x7f0a0006;

  public static final int design_snackbar_text_max_lines = 0x7f0a0007;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0a0008;

  public static final int hide_password_duration = 0x7f0a0009;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0a000a;

  /**
   * Each constant holds the id of a value, not the value itself. 0x7f0a000b is not a duration in
   * milliseconds; the number comes from Resources.getInteger called with this id.
   */
  public static final int mtrl_btn_anim_duration_ms = 0x7f0a000b;

  public static final int mtrl_chip_anim_duration = 0x7f0a000c;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a000d;

  public static final int show_password_duration = 0x7f0a000e;

  public static final int status_bar_notification_info_maxnum = 0x7f0a000f;

  /**
   * The private constructor keeps this constant-only class from being instantiated.
   */
  private R$integer() {}
}
