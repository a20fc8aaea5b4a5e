package com.minobex.organ.taskmodule.widget;

/**
 * Reports a changed selection value together with its group and index.
 */
public interface ValueChangeListener {
    void onSelectionChanged(String value, int group, int findex);
}
