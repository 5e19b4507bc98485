/*
 * Fetches the registration rules for a hospital, department and doctor, and shows them as one
 * block of text on OrderRuleInfoActivity. call asks the activity's mStub for a StringTriple.
 * onSuccess passes it to showRules, which stores it on the activity and builds the text when it is
 * not null.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.ui.base.ProgressTask;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.StringTriple;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class RuleInfoTask extends ProgressTask {
    private String hospitalId = "";
    private String deptId = "";
    private String doctorId = "";

    final OrderRuleInfoActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadRules();
    }

    @Override
    public void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        showRules((StringTriple) o);
    }

    protected RuleInfoTask(OrderRuleInfoActivity activity, Activity context, String hospitalId, String deptId,
            String doctorId) {
        super(context);
        this.activity = activity;
        this.hospitalId = hospitalId;
        this.deptId = deptId;
        this.doctorId = doctorId;
    }

    public StringTriple loadRules() throws OperationFailedException, JSONException {
        return this.activity.mStub.getRule(hospitalId, deptId, doctorId);
    }

    /**
     * ruleInfo is stored even when null, but the text view is only updated for a non-null result,
     * so a null leaves the previous text in place.
     */
    public void showRules(StringTriple rules) throws PackageManager.NameNotFoundException {
        super.onSuccess(rules);
        this.activity.ruleInfo = rules;

        if (this.activity.ruleInfo != null) {
            String text = buildRuleText(this.activity.ruleInfo);
            this.activity.ruleInfoText.setText(text);
        }
    }

    @Override
    public void onException(Exception e) {
        getDialog().dismiss();
        e.printStackTrace();
    }

    /**
     * This reads the activity's ruleInfo, which showRules has just set to the same object as
     * rules. Each non-empty rule adds its heading and text. For example, hospital rule A and
     * doctor rule B with an empty department rule give the hospital heading, A, then a newline,
     * the doctor heading and B. When all three rules are empty, the default string resource is
     * used.
     */
    private String buildRuleText(StringTriple rules) {
        String ruleText = "";
        if (this.activity.ruleInfo.getHospitalRule().length() > 0) {
            ruleText += "医院规则：\n" + this.activity.ruleInfo.getHospitalRule();
        }

        if (this.activity.ruleInfo.getHospDeptRule().length() > 0) {
            ruleText += "\n科室规则：\n" + this.activity.ruleInfo.getHospDeptRule();
        }

        if (this.activity.ruleInfo.getDoctorRule().length() > 0) {
            ruleText += "\n医生规则：\n" + this.activity.ruleInfo.getDoctorRule();
        }

        if (ruleText.trim().length() == 0) {
            ruleText = activity.getString(R.string.register_rule_default);
        }

        return ruleText;

    }
}
