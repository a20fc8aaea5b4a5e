/*
 * Carries the summary used when a homework is shared: its name and one entry per category with
 * that category's item count. The types only store what is set on them, and the list may be null
 * if never set.
 */
package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

import java.util.List;

/**
 * Share summary of a homework: its name and the number of items per category.
 */
public class ShareTaskBean extends BaseBean {
    private String homewkName;
    private List<HomewkStaticsBean> homewkStatics;

    public String getHomewkName() {
        return homewkName;
    }

    public void setHomewkName(String homewkName) {
        this.homewkName = homewkName;
    }

    public List<HomewkStaticsBean> getHomewkStatics() {
        return homewkStatics;
    }

    public void setHomewkStatics(List<HomewkStaticsBean> homewkStatics) {
        this.homewkStatics = homewkStatics;
    }

    public static class HomewkStaticsBean extends BaseBean {
        private String categoryName;
        /**
         * A count taken as given; nothing checks it against the homework's real content.
         */
        private int questionNum;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }
    }
}
