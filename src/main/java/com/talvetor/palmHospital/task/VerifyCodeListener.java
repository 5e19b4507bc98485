/*
 * Callback receiving the result that SendVerifyCodeTask passes on success.
 */
package com.talvetor.palmHospital.task;

public interface VerifyCodeListener<E> {
    void onResult(E result);
}
