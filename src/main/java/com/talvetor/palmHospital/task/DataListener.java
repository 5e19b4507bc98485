/*
 * Callback receiving the result that DataLoadTask passes on success.
 */
package com.talvetor.palmHospital.task;

public interface DataListener<E> {
    void onData(E result);
}
