/*
 * Callbacks a list fragment fires when loading starts, fails or succeeds.
 */
package com.talvetor.ui.base;

public interface LoadListener {
    void onLoadStarted();
    void onLoadFailed();
    void onLoadSucceeded();
}
