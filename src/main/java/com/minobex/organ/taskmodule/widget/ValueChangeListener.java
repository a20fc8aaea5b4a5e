package com.minobex.organ.taskmodule.widget;

/**
 * Reports a tapped row's file path together with its position and play status.
 */
public interface ValueChangeListener {
    void onSelectionChanged(String filePath, int position, int status);
}
