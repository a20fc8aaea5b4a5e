/*
 * Collects a teacher's choices while assigning a task and turns them into a JSON request body. The
 * choices are the target classes, one unit, an expected end time and the selected material
 * categories, keyed by category id. Categories enter through addMaterial, are re-checked and
 * sorted by getMaterialList, and are serialised through MaterialBean.queryGroupsPost when
 * getRequestBody runs. getMaterialList, and so getRequestBody, can remove entries from the shared
 * selection map as a side effect. release clears the classes, unit and selections so the object
 * can be reused.
 */
package com.minobex.organ.taskmodule.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinalAssignTaskBean {
    //单元名字
    private UnitBean mUnitBean;
    //期望完成时间
    private long time;
    //已经选择的班级
    private List<ClassBean> mClassList = new ArrayList<>();
    /**
     * Holds the selected materials keyed by category id; a later addMaterial with the same key
     * replaces the earlier bean.
     */
    private HashMap<Integer,MaterialBean> mChooseMap = new HashMap<>();


    public FinalAssignTaskBean() {
    }

    //获取班级单元
    public UnitBean getUnit(){
        return mUnitBean;
    }
    //获取期望完成时间
    public long getTime() {
        return time;
    }
    //设置期望完成时间
    public void setTime(long time){
        this.time = time;
    }
    //批量设置List<ClassBean> mClassList数据
    public void addAll(List<ClassBean> classBeans){
        // Replaces the current class list rather than appending to it (a copy, since classBeans
        // may be the list getClassList returned).
        mClassList = new ArrayList<>(classBeans);
    }
    public List<ClassBean> getClassList(){
        return mClassList;
    }
    /**
     * Builds a fresh list of class ids in mClassList order; the list is empty when no class is
     * chosen.
     */
    public List<Integer> getClassIds(){
        List<Integer> ids = new ArrayList<>();
        for (ClassBean b : mClassList){
            ids.add(b.getClassId());
        }
        return ids;
    }
    //获取    CategoryBean 本地最终的数据
    private JSONArray getCategoryBeans(){
        // Goes through getMaterialList, so entries are re-checked and sorted first. Beans whose
        // queryGroupsPost returns null or empty are skipped, and queryGroupsPost builds a new
        // object on each of its two calls per bean.
        JSONArray list = new JSONArray();
        for (MaterialBean materialBean : getMaterialList()){
            if (!Judge.isEmpty(materialBean.queryGroupsPost())){
                list.add(materialBean.queryGroupsPost());
            }
        }
        return list;
    }
    //通过ClassBean的json 设置数据
    public void addClassListJson(String json){
        // A null or empty json string leaves the current class list unchanged; otherwise the
        // parsed list replaces it through addAll.
        if (!Judge.isEmpty(json)){
            addAll(JSON.parseArray(json,ClassBean.class));
        }
    }
    //设置单元内容
    public void addUnit(UnitBean unit){
        mUnitBean = null;
        mUnitBean = unit;
    }
    //设置资料包
    public void addMaterial(int categoryId,MaterialBean materialBean){
        // Categories 10 and 11 are accepted with nothing selected; any other category is stored
        // only if isChildrenSelect finds a chosen group or content. The map key is the categoryId
        // argument, not the bean's own id. A null or unselected bean is ignored and does not
        // remove an earlier entry.
        if (!Judge.isEmpty(materialBean) && (materialBean.getCategoryId() == 10 || materialBean.getCategoryId()==11 || isChildrenSelect(materialBean.getGroups()))){
            mChooseMap.put(categoryId,materialBean);
        }
    }
    //获取资料包
    public MaterialBean getMaterial(int categoryId){
        return mChooseMap.get(categoryId);
    }
    //判断是否选择
    public boolean isMaterialChoose(int categoryId){
        return !Judge.isEmpty(getMaterial(categoryId));
    }
    public void removeMaterial(int categoryId){
        mChooseMap.remove(categoryId);
     }

    //判断此栏目的数据是不是有效的(栏目下有没有选择小组的,如果某一项资料栏目的下面有小组和内容数据的选择)
    public boolean isCategoryChoose(int categoryId){
        if (!Judge.isEmpty(getMaterial(categoryId))){
            // Only category 10 skips the selection check here, so a stored category-11 bean with
            // nothing selected is removed at this point. For example, addMaterial(11, bean with no
            // chosen group) stores the bean, then this call returns false and deletes it.
            if (isChildrenSelect(getMaterial(categoryId).getGroups()) || categoryId == 10 ){
                return true;
            }else {
                removeMaterial(categoryId);
                return false;
            }
        }
        return false;
    }

    //获取选择数据的列表
    public List<MaterialBean> getMaterialList(){
        List<MaterialBean> list = new ArrayList<>();
        // 遍历副本，isCategoryChoose 可能从 mChooseMap 中移除条目
        for (Map.Entry<Integer,MaterialBean> entry : new HashMap<>(mChooseMap).entrySet()){
            if (isCategoryChoose(entry.getKey())){
                list.add(entry.getValue());
            }
        }
        // Sorts ascending by getCompareCategoryId: ids 11, 3 and 10 map to 7, 2 and 10, giving the
        // order 3, 11, 10.
        if (list.size() >1){
            Collections.sort(list, new Comparator<MaterialBean>() {
                @Override
                public int compare(MaterialBean o1, MaterialBean o2) {
                    return Integer.compare(o1.getCompareCategoryId(),o2.getCompareCategoryId());
                }
            });
        }
        return list;
    }
    public void release(){
        mClassList.clear();
        mUnitBean = null;
        mChooseMap.clear();
     }

    /**
     * Returns true as soon as any group is chosen, marked all, or has a selected content; a null
     * or empty list gives false.
     */
    public boolean isChildrenSelect(List<MaterialModuleGroup> beans){
        if (!Judge.isEmpty(beans)){
            for (MaterialModuleGroup group : beans){
                if (group.isChoose() || group.isAll()){
                    return true;
                }else if (group.isChildrenSelect()){
                    return true;
                }
            }
        }
        return false;
    }

    //提交返回body
    public RequestBody getRequestBody(String courseCode,String courseName){
        // The keys are the names the server reads. Unit fields are written only when a unit was
        // set. Teacher and organisation ids are read from UserManager at call time, and
        // homewkEndDate is 0 if setTime was never called.
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("classIds",getClassIds());
        paramsJson.put("categories",getCategoryBeans());
        if (!Judge.isEmpty(mUnitBean)){
            paramsJson.put("unitId",mUnitBean.getUnitId());
            paramsJson.put("unitName",mUnitBean.getUnitName());
            paramsJson.put("unitOrderNum",mUnitBean.getUnitOrderNum());
        }
        paramsJson.put("courseCode",courseCode);
        paramsJson.put("courseName",courseName);
        paramsJson.put("tchId", UserManager.getInstance().getTchId());
        paramsJson.put("orgId",UserManager.getInstance().getOrgId());
        paramsJson.put("homewkEndDate",time);
        // Sends the body as UTF-8 JSON for an OkHttp request.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toJSONString());
    }
}
