/*
 * Holds one item for a one-key check list; getRes always returns the task_item_check1 layout id.
 */
package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.taskmodule.R;

/**
 * 一键检查单项bean
 */

public class CheckBean {
    private int res;
    public int getRes(){
        return R.layout.task_item_check1;
    }

    public void setRes(int res){
        this.res = res;
    }
}
