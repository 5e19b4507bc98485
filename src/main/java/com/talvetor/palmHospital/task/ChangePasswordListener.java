/*
 * Callback with no arguments, run by ChangePasswordTask after its success toast.
 */
package com.talvetor.palmHospital.task;

public interface ChangePasswordListener {
    void onComplete();
}
