/*
 * Holds one assigned homework as a tree of plain getters and setters: the homework's own fields at
 * the top, then a list of categories, each with named groups, and each group with its content
 * items. Every level extends BaseBean and only stores what is set on it. Nothing here is computed,
 * checked or defaulted, so any list may be null when the source leaves it out.
 */
package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

import java.util.List;

/**
 * An assigned homework as shown to the teacher: unit, deadline, status (1 active, -1 cancelled,
 * other expired), whether any student has answered, and its categories of content.
 */
public class PreviewCheckBean extends BaseBean {
    private String unitId;
    /**
     * Kept as a raw long exactly as received; no conversion or range check happens here.
     */
    private long homewkEndDate;
    private int homewkStatus;
    /**
     * True once any student has answered; it is separate from homewkStatus, so an expired or
     * cancelled homework can still carry answers.
     */
    private boolean submit;
    /**
     * The top of the nesting: category, then its groups, then each group's contents.
     */
    private List<CategorysBean> categories;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public long getHomewkEndDate() {
        return homewkEndDate;
    }

    public void setHomewkEndDate(long homewkEndDate) {
        this.homewkEndDate = homewkEndDate;
    }

    public int getHomewkStatus() {
        return homewkStatus;
    }

    public void setHomewkStatus(int homewkStatus) {
        this.homewkStatus = homewkStatus;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public List<CategorysBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategorysBean> categories) {
        this.categories = categories;
    }

    public static class CategorysBean extends BaseBean {
        private String categoryName;
        private List<GroupsBean> groups;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        /**
         * A named group of content inside one category.
         */
        public static class GroupsBean extends BaseBean {
            private String groupName;
            /**
             * Stored as received and never derived from contents, so it can differ from
             * contents.size() or be set while contents is null.
             */
            private int contentNum;
            private List<ContentsBean> contents;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getContentNum() {
                return contentNum;
            }

            public void setContentNum(int contentNum) {
                this.contentNum = contentNum;
            }

            public List<ContentsBean> getContents() {
                return contents;
            }

            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            /**
             * The leaf of the tree: one item of content as an id and its body text, both kept as
             * received.
             */
            public static class ContentsBean extends BaseBean {
                private String contentId;
                private String contentBody;

                public String getContentId() {
                    return contentId;
                }

                public void setContentId(String contentId) {
                    this.contentId = contentId;
                }

                public String getContentBody() {
                    return contentBody;
                }

                public void setContentBody(String contentBody) {
                    this.contentBody = contentBody;
                }
            }
        }
    }
}
