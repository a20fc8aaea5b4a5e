/*
 * Web page screen paths; Router opens http links through H5.
 */
package com.minobex.organ.commonlib.route;

public interface BrowserRoute {
    //hybrid网页
    String Hybrid="/browser/hybrid";
    //普通H5
    String H5="/browser/FLWebCommonVC";
}
