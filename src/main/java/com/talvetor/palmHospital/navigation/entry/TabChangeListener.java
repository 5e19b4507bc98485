package com.talvetor.palmHospital.navigation.entry;

/**
 * Told the id of the tab TabHostHelper switched to.
 */
public interface TabChangeListener {

    void onTabChanged(String tabId);
}
