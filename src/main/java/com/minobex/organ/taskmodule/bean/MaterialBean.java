/*
 * Represents one material category with its id, name and list of MaterialModuleGroup groups.
 * FinalAssignTaskBean uses getCompareCategoryId to order categories and queryGroupsPost to build
 * each category's part of the assignment request.
 */
package com.minobex.organ.taskmodule.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.minobex.organ.commonlib.mvp.BaseBean;
import com.minobex.organ.commonlib.utils.Judge;

import java.util.List;

public class MaterialBean extends BaseBean {
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    private List<MaterialModuleGroup> groups;

    public List<MaterialModuleGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<MaterialModuleGroup> groups) {
        this.groups = groups;
    }
    /**
     * Lowers ids below 8 by one and maps 11 to 7, leaving every other id unchanged: 1→0, 7→6,
     * 11→7, 8→8, 10→10. Category 11 therefore sorts after 1–7 and before 8.
     */
    public int getCompareCategoryId(){
        if (categoryId < 8){
            return categoryId -1;
        }else if (categoryId == 11){
            return 7 ;
        }
        return categoryId;
    }
    /**
     * Returns null for a null or empty group list. Otherwise it always returns an object whose
     * groups array keeps only the groups that produce non-empty JSON, so the array itself may be
     * empty.
     */
    public JSONObject queryGroupsPost(){
        if (!Judge.isEmpty(groups)){
            JSONObject object = new JSONObject();
            JSONArray list = new JSONArray();
            for (MaterialModuleGroup group : groups){
                if (!Judge.isEmpty(group.queryContentIdsPost())){
                    list.add(group.queryContentIdsPost());
                }
            }
            object.put("categoryId",categoryId);
            object.put("categoryName",categoryName);
            object.put("groups",list);
            return object;
        }else {
            return null;
        }
    }

}
