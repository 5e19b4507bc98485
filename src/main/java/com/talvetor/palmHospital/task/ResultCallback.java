/*
 * Receives the integer code that CheckCodeTask gets from the server stub.
 */
package com.talvetor.palmHospital.task;

/**
 * 操作结果回调接口
 * 
 */
public interface ResultCallback {
    void onResult(int resultCode);
}
