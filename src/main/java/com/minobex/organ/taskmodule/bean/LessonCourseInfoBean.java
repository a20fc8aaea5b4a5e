/*
 * Describes a course's textbook setup: a unit display name, textbook, version and level ids, a
 * book type string and a list of unit order numbers used for navigation. LessonInfoBean holds it
 * as courseInfosConfig and prints it within its own toString.
 */
package com.minobex.organ.taskmodule.bean;

import java.util.List;

public class LessonCourseInfoBean {
    private String unitDisplayName;
    private List<Integer> unitOrderNumNavigationList;
    private String bookType;
    private String textBookId;
    private String textBookVersionId;
    private String textBookLevelId;

    public String getUnitDisplayName() {
        return unitDisplayName;
    }

    public void setUnitDisplayName(String unitDisplayName) {
        this.unitDisplayName = unitDisplayName;
    }

    public String getTextBookId() {
        return textBookId;
    }

    public void setTextBookId(String textBookId) {
        this.textBookId = textBookId;
    }

    public String getTextBookVersionId() {
        return textBookVersionId;
    }

    public void setTextBookVersionId(String textBookVersionId) {
        this.textBookVersionId = textBookVersionId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; it is null
     * if never set.
     */
    public List<Integer> getUnitOrderNumNavigationList() {
        return unitOrderNumNavigationList;
    }

    public void setUnitOrderNumNavigationList(List<Integer> unitOrderNumNavigationList) {
        this.unitOrderNumNavigationList = unitOrderNumNavigationList;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getTextBookLevelId() {
        return textBookLevelId;
    }

    public void setTextBookLevelId(String textBookLevelId) {
        this.textBookLevelId = textBookLevelId;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field with the strings quoted; null values print as the
        // word null rather than throwing.
        return "LessonCourseInfoBean{" +
                "unitDisplayName='" + unitDisplayName + '\'' +
                ", unitOrderNumNavigationList=" + unitOrderNumNavigationList +
                ", bookType='" + bookType + '\'' +
                ", textBookId='" + textBookId + '\'' +
                ", textBookVersionId='" + textBookVersionId + '\'' +
                ", textBookLevelId='" + textBookLevelId + '\'' +
                '}';
    }
}
