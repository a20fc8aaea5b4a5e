/*
 * Holds five identifier constants for named font resources, with the consecutive values 2131230720
 * to 2131230724.
 */
package com.minobex.organ.taskmodule;

public final class R$font {
    public static final int efont = 2131230720;
    public static final int efont0 = 2131230721;
    public static final int efont1 = 2131230722;
    public static final int fzcy = 2131230723;
    public static final int fzzy = 2131230724;

    private R$font() {
    }
}
