package com.minobex.organ.taskmodule.bean;

/**
 * One chip of the unit navigator: its label and whether it is highlighted.
 */
public class ClassGroupBean {
    private String group;
    /**
     * The label is fixed when the object is built. Only the highlight can change.
     */
    private boolean selected;

    public ClassGroupBean(String group, boolean selected) {
        this.group = group;
        this.selected = selected;
    }

    public String getGroup() {
        return group;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
