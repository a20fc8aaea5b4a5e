/*
 * Route path constants for task screens: exercise and dubbing material picking, task sharing and
 * previewing, teacher checks of practice, answers and dubbing, assigning tasks, a player and
 * answer checking. Router maps several incoming link paths onto these.
 */
package com.minobex.organ.commonlib.route;

public interface TaskRoute {
    /**
     * AI习题选择
     */
    String PICK_EXERCISE = "/task/pickExercise";
    /**
     * 习题预览
     */
    String EXERCISE_DETAIL = "/task/exerciseDetail";
    /**
     * 配音素材选择（趣味配音）
     */
    String PICK_DUB = "/task/pickDub";
    /**
     * 配音素材选择（趣味配音,H5）
     */
    String PICK_DUB_H5 = "/task/pickDubH5";
    /**
     * 教学素材选择
     */
    String PICK_MATERIAL = "/task/pickMaterial";
    /**
     * 分享课时任务
     */
    String SHARE_TASK = "/task/shareTask";
    /**
     * 分享课时任务 单个页面
     */
    String SHARE_TASK_END = "/task/shareTaskEnd";

    /**
     * 预览课时任务
     */
    String PREVIEW_TASK = "/task/previewTask";

    /**
     * 老师检查知识点肯定、否定，题目报错
     */
    String CHECK_TASK = "/task/FLTCheckPracticeVC";

    /**
     * 老师检查全班练习情况
     */
    String CHECK_ALL_CLASS = "/task/FLTPracticeDetailVC";

    /**
     * 老师检查个人作答情况
     */
    String CHECK_PERSON = "/task/FLTAnswerDetailVC";

    /**
     * 老师检查配音作业
     */
    String CHECK_DUB = "/task/FLTFunDubbingVC";

    /**
     * 布置课时任务
     */
    String ASSIGN_TASK = "/task/FLTArrangementPracticeVC";
    String PREVIEW_CHECK_TASK = "/task/FLTPracticeContentVC";
    /**
     * 通用播放器
     */
    String PLAYER = "/task/PLAYER";
    /**
     * Router sends recite-text, recite-words, word follow-reading and sentence follow-reading
     * links here, telling them apart by the int extra type (5, 3, 1, 2).
     */
    String CHECK_ANSWER = "/task/checkAnswer";
    /**
     * Router sends text follow-reading links here, with type 4.
     */
    String CHECK_ANSWER_LESSON = "/task/checkAnswerLesson";
}
