/*
 * Keeps one process-wide draft of a homework task being assembled, and turns the draft for the
 * selected unit into the request body for creating homework. Drafts are stored per unit id, and
 * setCurrentUnit picks or creates the one that all material calls then go through. Classes chosen
 * earlier are remembered and added to each draft that setCurrentUnit selects. The course code and
 * name come from the first chosen class or from a rearrangement, and are sent with the request
 * body. clear drops every draft and the selection.
 */
package com.minobex.organ.taskmodule;

import com.alibaba.fastjson.JSON;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.taskmodule.bean.FinalAssignTaskBean;
import com.minobex.organ.taskmodule.bean.MaterialBean;
import com.minobex.organ.taskmodule.bean.MaterialModuleBean;
import com.minobex.organ.taskmodule.bean.MaterialModuleGroup;
import com.minobex.organ.taskmodule.bean.RearrangementBean;
import com.minobex.organ.taskmodule.bean.UnitBean;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseTaskManager {

    //双重校验单例
    private static volatile CourseTaskManager instance;

    /**
     * Assigned by setCurrentUnit even when the unit or its id is empty, so it can differ from the
     * unit that currentTask was made for.
     */
    private UnitBean currentUnit;

    private List<ClassBean> classList = new ArrayList<>(); //用来保存最近选取的班级，切换单元时加入该单元的任务

    /**
     * Overwritten by both setClassList and applyRearrangement; whichever ran last is sent by
     * getRequestBody.
     */
    private String courseCode;
    private String courseName;

    /**
     * Null until setCurrentUnit gets a unit with a non-empty id; only clear resets it. An empty
     * unit leaves it on the previous unit's draft.
     */
    private FinalAssignTaskBean currentTask;

    /**
     * One draft per unit id, so switching back to a unit resumes the materials and classes already
     * gathered for it. Entries live until clear.
     */
    private HashMap<String, FinalAssignTaskBean> taskMap = new HashMap<>();

    /**
     * Private so that getInstance is the only way to get the shared object.
     */
    private CourseTaskManager() {

    }

    /**
     * The volatile field lets the unlocked first check see a fully built object. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static CourseTaskManager getInstance() {
        if (null == instance) {
            synchronized (CourseTaskManager.class) {
                if (null == instance) {
                    instance = new CourseTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: the first call with "u1" stores a new bean under "u1", and a later call with "u1"
     * returns that same bean.
     */
    private FinalAssignTaskBean getOrCreateTask(String unitId) {
        if (taskMap.containsKey(unitId)) {
            return taskMap.get(unitId);
        } else {
            FinalAssignTaskBean assignTaskBean = new FinalAssignTaskBean();
            taskMap.put(unitId, assignTaskBean);
            return assignTaskBean;
        }
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String mCourseCode) {
        this.courseCode = mCourseCode;
    }

    public void setCourseName(String mCourseName) {
        this.courseName = mCourseName;
    }

    public UnitBean getCurrentUnit() {
        return currentUnit;
    }

    /**
     * Does nothing until a unit has been set, and only the current unit's draft gets the time.
     */
    public void setTaskTime(long time) {
        if (Judge.isEmpty(currentTask)) {
            return;
        }

        currentTask.setTime(time);
    }

    /**
     * The order matters. The draft is fetched or created, then the unit is added, then the
     * remembered classes. For example, classes A and B picked while on unit u1 are added to u2's
     * draft when switching to u2. This runs again on every switch, including a switch back to a
     * unit already in taskMap.
     */
    public void setCurrentUnit(UnitBean currentUnit) {
        this.currentUnit = currentUnit;

        if (Judge.isEmpty(currentUnit) || Judge.isEmpty(currentUnit.getUnitId())) {
            return;
        }

        currentTask = getOrCreateTask(currentUnit.getUnitId());
        currentTask.addUnit(currentUnit);

        currentTask.addAll(classList);
    }

    /**
     * Before any draft exists this returns the remembered list field itself, not a copy, so clear
     * empties a list obtained this way.
     */
    public List<ClassBean> getClassList() {
        if (Judge.isEmpty(currentTask)) {
            return classList;
        }
        return currentTask.getClassList();
    }

    /**
     * childList must hold at least one class. An empty list fails on get(0), after the remembered
     * selection has already been replaced. Course code and name are taken from the first class.
     */
    public void setClassList(List<ClassBean> childList) {
        // A copy, since childList may be the list getClassList returned.
        this.classList = new ArrayList<>(childList);

        setCourseCode(childList.get(0).getCourseCode());
        setCourseName(childList.get(0).getCourseName());

        // With no draft, only the remembered list changes; the next setCurrentUnit adds it to that
        // unit's draft.
        if (Judge.isEmpty(currentTask)) {
            return;
        }
        // The caller's list is passed here, not the copy kept in classList.
        currentTask.addAll(childList);
    }

    /**
     * fastjson parses the text as an array of ClassBean; an empty array then fails in setClassList
     * on get(0).
     */
    public void setClassListFromJson(String json) {
        setClassList(JSON.parseArray(json, ClassBean.class));
    }

    /**
     * Material added before any unit is set is dropped without notice.
     */
    public void addMaterial(int categoryId, MaterialBean material) {
        if (Judge.isEmpty(currentTask)) {
            return;
        }
        currentTask.addMaterial(categoryId, material);
    }

    /**
     * Each bean is filed under its own category id, one addMaterial call per bean.
     */
    public void addMaterials(List<MaterialBean> materialBeanList) {
        if (Judge.isEmpty(materialBeanList)) {
            return;
        }

        for (MaterialBean materialBean : materialBeanList) {
            addMaterial(materialBean.getCategoryId(), materialBean);
        }
    }

    /**
     * Returns false with no state changed if the bean, its categories or its unit are empty.
     * setCurrentUnit must run first, so the materials land in that unit's draft and not in an
     * earlier one. The course code and name from the bean then replace those taken from the
     * classes. If the unit has no id, no draft is switched and this still returns true.
     */
    public boolean applyRearrangement(RearrangementBean rearrangementBean) {
        if (Judge.isEmpty(rearrangementBean) ||
                Judge.isEmpty(rearrangementBean.getCategories()) ||
                Judge.isEmpty(rearrangementBean.getUnitBean())) {
            return false;
        }

        setCurrentUnit(rearrangementBean.getUnitBean());

        setCourseCode(rearrangementBean.getCourseCode());
        setCourseName(rearrangementBean.getCourseName());

        selectAllGroups(rearrangementBean.getCategories());

        addMaterials(rearrangementBean.getCategories());

        return true;
    }

    /**
     * Changes the beans in place before they are stored. Every group gets its all and choose flags
     * set, even when it has no contents, and each content in a group is marked selected.
     */
    private void selectAllGroups(List<MaterialBean> materialBeanList) {
        if (Judge.isEmpty(materialBeanList)) {
            return;
        }

        for (MaterialBean materialBean : materialBeanList) {
            if (Judge.isEmpty(materialBean.getGroups())) {
                continue;
            }

            for (MaterialModuleGroup materialModuleGroup : materialBean.getGroups()) {
                materialModuleGroup.setAll(true);
                materialModuleGroup.setChoose(true);
                if (Judge.isEmpty(materialModuleGroup.getContents())) {
                    continue;
                }
                for (MaterialModuleBean materialModuleBean : materialModuleGroup.getContents()) {
                    materialModuleBean.setSelect(true);
                }
            }
        }
    }

    /**
     * Null when there is no draft, the same as when the category has no material.
     */
    public MaterialBean getMaterial(int categoryId) {
        if (Judge.isEmpty(currentTask)) {
            return null;
        }
        return currentTask.getMaterial(categoryId);
    }

    /**
     * Also false when no unit has been set, because getMaterial then returns null.
     */
    public boolean hasMaterial(int categoryId) {
        return !Judge.isEmpty(getMaterial(categoryId));
    }

    public void removeMaterial(int categoryId) {
        if (Judge.isEmpty(currentTask)) {
            return;
        }
        currentTask.removeMaterial(categoryId);
    }

    /**
     * False when there is no draft, whatever the category.
     */
    public boolean isCategoryChoose(int categoryId) {
        if (Judge.isEmpty(currentTask)) {
            return false;
        }
        return currentTask.isCategoryChoose(categoryId);
    }

    /**
     * Returns null, not an empty list, when no draft exists.
     */
    public List<MaterialBean> getMaterialList() {
        if (Judge.isEmpty(currentTask)) {
            return null;
        }
        return currentTask.getMaterialList();
    }

    /**
     * Drops the drafts of every unit, not only the current one. classList is emptied in place, so
     * it still refers to the same list object.
     */
    public void clear() {
        currentUnit = null;
        classList.clear();
        currentTask = null;
        taskMap.clear();
        courseName = null;
        courseCode = null;
    }

    /**
     * Null when no draft exists. TaskModel.createHomework passes this straight through as the
     * request body.
     */
    public RequestBody getRequestBody() {
        if (Judge.isEmpty(currentTask)) {
            return null;
        }
        return currentTask.getRequestBody(courseCode, courseName);
    }

}
