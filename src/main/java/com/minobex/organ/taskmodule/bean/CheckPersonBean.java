/*
 * Holds one student's result for one homework: header fields for the homework and its unit, plus a
 * list of CategoryListBean entries, each carrying the codes that decide how that category is
 * shown.
 */
package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

import java.util.List;

/**
 * One student's results in one homework, per assigned category.
 */
public class CheckPersonBean extends BaseBean {
    private String homewkName;
    private String unitNameWithoutSuffix;
    private String unitHomewkIdentify;
    /**
     * Stays null if it is never set, so callers need a null check before they iterate it.
     */
    private List<CategoryListBean> categoryList;

    public String getHomewkName() {
        return homewkName;
    }

    public void setHomewkName(String homewkName) {
        this.homewkName = homewkName;
    }

    public String getUnitNameWithoutSuffix() {
        return unitNameWithoutSuffix;
    }

    public void setUnitNameWithoutSuffix(String unitNameWithoutSuffix) {
        this.unitNameWithoutSuffix = unitNameWithoutSuffix;
    }

    public String getUnitHomewkIdentify() {
        return unitHomewkIdentify;
    }

    public void setUnitHomewkIdentify(String unitHomewkIdentify) {
        this.unitHomewkIdentify = unitHomewkIdentify;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * A category's result: parentId 2 dubbing, 3 basic, 4 intensive; score -1 = not done;
     * categoryType 1 with correctStatus 2/3 = to correct/corrected, type 2 with timeNum = retries.
     */
    public static class CategoryListBean extends BaseBean {
        private int categoryId;
        private String categoryName;
        /**
         * Values other than 2, 3 and 4 belong to none of the listed sections.
         */
        private int parentId;
        /**
         * A double, so "not done" is -1.0; a score the data leaves unset stays 0 and looks like a
         * real zero.
         */
        private double score;
        private int categoryType;
        /**
         * Read together with categoryType 1, as timeNum is with type 2; the bean does not enforce
         * this pairing, so either field may hold a value for any type.
         */
        private int correctStatus;
        /**
         * Example: categoryType 2 with timeNum 3 reads as three retries.
         */
        private int timeNum;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public int getCorrectStatus() {
            return correctStatus;
        }

        public void setCorrectStatus(int correctStatus) {
            this.correctStatus = correctStatus;
        }

        public int getTimeNum() {
            return timeNum;
        }

        public void setTimeNum(int timeNum) {
            this.timeNum = timeNum;
        }
    }
}
