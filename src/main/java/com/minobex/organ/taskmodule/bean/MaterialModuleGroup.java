/*
 * Models one group of material contents inside a category, with selection flags on the group
 * (choose, isAll) and on each content. isChildrenSelect feeds FinalAssignTaskBean's check that a
 * category has something picked. queryContentIdsPost builds the group's JSON for the assignment
 * request. isMoreThan3 and isShow are plain flags with no logic here.
 */
package com.minobex.organ.taskmodule.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.minobex.organ.commonlib.mvp.BaseBean;
import com.minobex.organ.commonlib.utils.Judge;

import java.util.List;

public class MaterialModuleGroup extends BaseBean {
    private String groupId;
    private String groupName;
    private List<MaterialModuleBean> contents;
    private boolean choose;
    private boolean isAll;
    private int contentNum;
    private boolean isMoreThan3 = false;
    private boolean isShow = false;

    public boolean isMoreThan3() {
        return isMoreThan3;
    }

    public void setMoreThan3(boolean moreThan3) {
        isMoreThan3 = moreThan3;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<MaterialModuleBean> getContents() {
        return contents;
    }

    public void setContents(List<MaterialModuleBean> contents) {
        this.contents = contents;
    }

    public String getGroupName() {
        // When Judge.isIntNum accepts the name, it is shown wrapped as 教材…页; otherwise it is
        // returned unchanged. The request JSON uses the raw groupName field, not this display
        // form.
        if (Judge.isIntNum(groupName)){
            return "教材" + groupName + "页";
        }
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public String getContent(){
        // Joins every content body with no separator; a null or empty contents list yields an
        // empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (!Judge.isEmpty(contents)){
            for(int i =0; i < contents.size(); i++){
                stringBuffer.append(contents.get(i).getContentBody());
            }
        }
        return stringBuffer.toString();
    }

    public boolean isChildrenSelect(){
        // The group-level choose flag only counts once the loop runs, so a group with no contents
        // returns false even if choose is true. isAll is not checked here.
        if(!Judge.isEmpty(contents)){
            for (MaterialModuleBean bean : contents){
                if (bean.isSelect() || choose ){
                    return true;
                }
            }
        }
        return false;
    }

    public JSONObject queryContentIdsPost(){
        if (!Judge.isEmpty(contents)){
            JSONObject groupObject = new JSONObject();
            JSONArray array = new JSONArray();
            for (MaterialModuleBean content : contents){
                // A content is sent if it is selected, if the whole group is chosen, or if it has
                // a video URL, so a content with a video URL goes out even when nothing is
                // selected.
                if (content.isSelect()|| choose || !Judge.isEmpty(content.getVideoUrl()) ){
                    array.add(content.getJsonObject());
                }
            }
            // When no content qualifies the result is null, and callers drop the group; groupId is
            // written only when it is non-empty.
            if (Judge.isEmpty(array)){
                groupObject = null;
            }else {

                groupObject.put("groupName",groupName);
                if (!Judge.isEmpty(groupId)){
                    groupObject.put("groupId",groupId);
                }
                groupObject.put("contents",array);
            }
            return groupObject;
        }else{
            return null;
        }
    }
}
