/*
 * Used by the shift-table, order and submit tasks to report success results and exceptions.
 */
package com.talvetor.palmHospital.task;

/**
 * 普通回调接口
 * 
 */
public interface ResultListener<E> {
    void onResult(E result);

    void onError(Exception exception);
}
