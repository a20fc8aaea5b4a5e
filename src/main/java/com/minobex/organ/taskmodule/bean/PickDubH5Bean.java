package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

import java.util.List;

/**
 * The students' submitted dubbings of a homework, for choosing the ones to recommend.
 */
public class PickDubH5Bean extends BaseBean {
    /**
     * Null until set, since nothing here creates the list; check before iterating.
     */
    private List<DubbingInfoListBean> dubbingInfoList;

    public List<DubbingInfoListBean> getDubbingInfoList() {
        return dubbingInfoList;
    }

    public void setDubbingInfoList(List<DubbingInfoListBean> dubbingInfoList) {
        this.dubbingInfoList = dubbingInfoList;
    }

    /**
     * One student's dubbing. recommend is the teacher's pick on screen (until changed it is the
     * stored recommendAnswer); recommendAnswer is what is submitted.
     */
    public static class DubbingInfoListBean extends BaseBean {
        private int stuId;
        private String stuName;
        private float score;
        /**
         * Boxed so that null means the teacher has not changed this row yet.
         */
        private Boolean recommend;
        private boolean recommendAnswer;

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        /**
         * While recommend is null this mirrors recommendAnswer; after setRecommend the two can
         * differ until recommendAnswer is set as well.
         */
        public boolean isRecommend() {
            return recommend != null ? recommend : recommendAnswer;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public boolean isRecommendAnswer() {
            return recommendAnswer;
        }

        public void setRecommendAnswer(boolean recommendAnswer) {
            this.recommendAnswer = recommendAnswer;
        }
    }
}
