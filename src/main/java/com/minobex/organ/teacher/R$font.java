/*
 * Resource ids for the app's fonts, with type byte 0x08 and entries 0 to 4 in name order.
 */
package com.minobex.organ.teacher;

public final class R$font {
  public static final int efont = 0x7f080000;

  public static final int efont0 = 0x7f080001;

  public static final int efont1 = 0x7f080002;

  public static final int fzcy = 0x7f080003;

  public static final int fzzy = 0x7f080004;

  private R$font() {}
}
