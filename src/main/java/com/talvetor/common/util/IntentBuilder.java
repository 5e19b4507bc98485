/*
 * Collects a screen's start arguments into one Intent. A constructor either targets a screen or
 * makes a bare result intent, each chained call writes one extra under its fixed key and returns
 * the builder, and build hands back that intent. The builder keeps a single Intent for its whole
 * life, so the order of calls does not matter, except that a later call for the same key replaces
 * the earlier value.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Builds the intents that start the app's screens. Each value has one extra key, the same key the
 * started screen reads with @InjectExtra.
 */
public class IntentBuilder {

    /**
     * Every key below starts with this package-scoped prefix, which keeps the app's extras apart
     * from keys that other code may put in the same intent.
     */
    private static final String PREFIX = "com.talvetor.palm.hbszlhospital.extra.";

    public static final String EXTRA_MOBILE = PREFIX + "MOBILE";
    public static final String EXTRA_CHECK_CODE = PREFIX + "CHECK_CODE";
    /**
     * The stored key is the string value, not the constant's name: EXTRA_DEPARTMENT writes under
     * the prefix plus DEPARTMENT_ENTITY, and the receiving screen must read that exact string.
     */
    public static final String EXTRA_DEPARTMENT = PREFIX + "DEPARTMENT_ENTITY";
    public static final String EXTRA_DOCTOR = PREFIX + "DOCT_BRIEF_ENTITY";
    public static final String EXTRA_SHIFT_TABLE = PREFIX + "SHIFT_TABLE";
    public static final String EXTRA_ORDER_SUBMIT = PREFIX + "ORDER_SUBMIT_ENTITY";
    public static final String EXTRA_SUBMIT_ORDER_RESULT = PREFIX + "SUBMIT_ORDER_RESULT";
    public static final String EXTRA_ORDER_INFO = PREFIX + "ORDER_INFO";
    public static final String EXTRA_ORDER = PREFIX + "ORDER_ENTITY";
    public static final String EXTRA_CONTACT = PREFIX + "CONTACT_ENTITY";
    public static final String EXTRA_CONTACT_ID = PREFIX + "CONTACT_ID";
    public static final String EXTRA_NEW_CONTACT = PREFIX + "IS_NEW_CONTACT";
    public static final String EXTRA_SAVE = PREFIX + "EXTRA_IS_SAVE";
    public static final String EXTRA_CHOOSE_PATIENT = PREFIX + "IS_CHOOSE_PATIENT";
    public static final String EXTRA_SUBSCRIBE = PREFIX + "IS_SUBSCRIBE";
    public static final String EXTRA_GUAHAO_IMMEDIATE = PREFIX + "GUHAO_IMMEDIATE";
    public static final String EXTRA_MAP_LOAD_TYPE = PREFIX + "MAP_LAOD_TYPE";
    public static final String EXTRA_SHOW_APPOINTMENT = PREFIX + "SHOW_APPOINTMENT";

    /**
     * Created once in a constructor and only filled afterwards; no method replaces it.
     */
    private final Intent intent;

    /**
     * Intent that starts the given screen.
     */
    public IntentBuilder(Context context, Class<?> target) {
        intent = new Intent(context, target);
    }

    /**
     * Intent without a target, for results handed back with setResult.
     */
    public IntentBuilder() {
        // No component is set, so only the extras matter; the caller reads them from the data
        // intent of its result.
        intent = new Intent();
    }

    public IntentBuilder withMobile(String mobile) {
        intent.putExtra(EXTRA_MOBILE, mobile);
        return this;
    }

    public IntentBuilder withCheckCode(String checkCode) {
        intent.putExtra(EXTRA_CHECK_CODE, checkCode);
        return this;
    }

    /**
     * Any Serializable is accepted and its type is not checked here, so which entity to pass
     * depends on what the receiving screen expects.
     */
    public IntentBuilder putDepartment(Serializable department) {
        intent.putExtra(EXTRA_DEPARTMENT, department);
        return this;
    }

    public IntentBuilder putDoctor(Serializable doctorBrief) {
        intent.putExtra(EXTRA_DOCTOR, doctorBrief);
        return this;
    }

    public IntentBuilder putShiftTable(Serializable shiftTable) {
        intent.putExtra(EXTRA_SHIFT_TABLE, shiftTable);
        return this;
    }

    public IntentBuilder putOrderSubmitEntity(Serializable orderSubmit) {
        intent.putExtra(EXTRA_ORDER_SUBMIT, orderSubmit);
        return this;
    }

    public IntentBuilder putSubmitOrderResult(Serializable result) {
        intent.putExtra(EXTRA_SUBMIT_ORDER_RESULT, result);
        return this;
    }

    public IntentBuilder putOrderInfo(Serializable orderInfo) {
        intent.putExtra(EXTRA_ORDER_INFO, orderInfo);
        return this;
    }

    public IntentBuilder putOrder(Serializable order) {
        intent.putExtra(EXTRA_ORDER, order);
        return this;
    }

    public IntentBuilder withContact(Serializable contact) {
        intent.putExtra(EXTRA_CONTACT, contact);
        return this;
    }

    public IntentBuilder withContactId(String contactId) {
        intent.putExtra(EXTRA_CONTACT_ID, contactId);
        return this;
    }

    /**
     * Boolean flags are written even when false, so the receiver finds an explicit false rather
     * than a missing extra.
     */
    public IntentBuilder withNewContact(boolean newContact) {
        intent.putExtra(EXTRA_NEW_CONTACT, newContact);
        return this;
    }

    public IntentBuilder withSave(boolean save) {
        intent.putExtra(EXTRA_SAVE, save);
        return this;
    }

    public IntentBuilder withChoosePatient(boolean choosePatient) {
        intent.putExtra(EXTRA_CHOOSE_PATIENT, choosePatient);
        return this;
    }

    public IntentBuilder withSubscribe(boolean subscribe) {
        intent.putExtra(EXTRA_SUBSCRIBE, subscribe);
        return this;
    }

    public IntentBuilder guahaoImmediate(boolean immediate) {
        intent.putExtra(EXTRA_GUAHAO_IMMEDIATE, immediate);
        return this;
    }

    /**
     * The int is stored as given, with no check of its range.
     */
    public IntentBuilder mapLoadType(int loadType) {
        intent.putExtra(EXTRA_MAP_LOAD_TYPE, loadType);
        return this;
    }

    public IntentBuilder showAppointment(boolean show) {
        intent.putExtra(EXTRA_SHOW_APPOINTMENT, show);
        return this;
    }

    /**
     * Returns the builder's own Intent, not a copy: calling build twice gives the same object, and
     * chained calls made after build still change the intent already handed out.
     */
    public Intent build() {
        return intent;
    }
}
