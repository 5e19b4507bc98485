/*
 * Plain bean of four pixel sizes, each zero until set. It is Serializable with a fixed
 * serialVersionUID, so it can be passed in a Bundle or an intent extra.
 */
package com.talvetor.palmHospital.navigation.entry;

import java.io.Serializable;

/**
 * Screen size and the heights of the bars above the content, in pixels; handed to the plan fragments.
 */
public class ScreenInfo implements Serializable {

    /**
     * Kept fixed so that a serialized instance still reads back after compatible edits to this
     * class.
     */
    private static final long serialVersionUID = 1L;

    private int width;
    private int height;
    private int statusBarHeight;
    private int actionBarHeight;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returned exactly as set; nothing here subtracts the bar heights from it.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public int getActionBarHeight() {
        return actionBarHeight;
    }

    public void setActionBarHeight(int actionBarHeight) {
        this.actionBarHeight = actionBarHeight;
    }
}
