/*
 * A single callback, invoked once a list load has finished, whether it succeeded or not.
 */
package com.talvetor.ui.base;

public interface LoadCompleteListener {
    void onLoadComplete();
}
