/*
 * Callback with no arguments, run by RegisterTask after its success toast.
 */
package com.talvetor.palmHospital.task;

public interface RegisterListener {
    void onComplete();
}
