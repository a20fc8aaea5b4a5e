package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;
import com.minobex.organ.taskmodule.CourseTaskManager;

import java.util.List;

/**
 * One node of the category tree (TreeUtils fills children by categoryId/parentId). A category is
 * chosen when the homework being assembled holds a selection for it.
 */
public class AssignTaskBean extends BaseBean {
    private int categoryId;
    private int parentId;
    private String categoryName;
    private List<AssignTaskBean> children;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<AssignTaskBean> getChildren() {
        return children;
    }

    public void setChildren(List<AssignTaskBean> children) {
        this.children = children;
    }

    /**
     * This is not stored on the bean. Each call asks CourseTaskManager, so the answer changes as
     * the homework selection changes.
     */
    public boolean isChoose() {
        return CourseTaskManager.getInstance().isCategoryChoose(categoryId);
    }
}
