/*
 * Holds one avatar option, an image URL and a label, both with non-null defaults that stay until a
 * setter replaces them.
 */
package com.minobex.organ.profilemodule.bean;

public class AvatarBean {
    private String headerUrl = "https://images.example/upload_avatars/default_avatar.jpg";
    private String headerText = "小年轻";

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
