/*
 * Two-pane department picker: the left list shows general departments and the right list shows the
 * sub-departments of the one selected. On first creation, LoadDepartmentsTask fetches the list,
 * sets generalDepartments and fills the left fragment. After recreation the list comes back from
 * the saved state instead. Picking a sub-department opens DoctListForSubscribeActivity when
 * forGuahao is false and DoctListForGuaHaoActivity when it is true.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.guahao.DoctListForGuaHaoActivity;
import com.talvetor.palmHospital.subscribe.DoctListForSubscribeActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.GeneralDepartment;

import java.io.Serializable;
import java.util.List;

import roboguice.inject.InjectExtra;

/**
 * Description: 科室分类 Activity
 */
public class DeptListActivity extends ActionBarActivity  implements OnDepartmentSelectedListener, OnListItemSelectedListener<GeneralDepartment> {
    private DetailDeptListFragment detailFragment;
    /**
     * Package-visible so LoadDepartmentsTask can fill it when its load finishes.
     */
    GeneralDeptListFragment generalFragment;
    /**
     * Set by LoadDepartmentsTask or from the saved state, and read by both onListItemSelected and
     * onSaveInstanceState.
     */
    List<GeneralDepartment> generalDepartments;

    /**
     * The extra is optional; if the intent lacks it, the value stays false.
     */
    @InjectExtra(value = "com.talvetor.palm.hbszlhospital.extra.GUHAO_IMMEDIATE", optional = true)
    private boolean forGuahao = false;


    /**
     * Builds the intent that opens this screen, passing forGuahao through IntentBuilder.
     */
    public static Intent createIntent(Activity activity, boolean forGuahao) {
        return new IntentBuilder(activity, DeptListActivity.class)
                .guahaoImmediate(forGuahao)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
        initActionBar();

        // Both fragments come from the layout set in initContent, so that must run first. The
        // listeners are attached before any load starts so that the results reach this activity.
        generalFragment = (GeneralDeptListFragment) getSupportFragmentManager().findFragmentById(R.id.dept_list_general);
        detailFragment = (DetailDeptListFragment) getSupportFragmentManager().findFragmentById(R.id.dept_list_detail);
        generalFragment.setListener(this);
        detailFragment.setListener(this);

        // 加载未完成时保存的状态里没有科室列表，需重新加载
        if(savedInstanceState == null
                || savedInstanceState.getSerializable("GeneralDepartments") == null)
        {
            new LoadDepartmentsTask(this, this, forGuahao).execute();
        }
        else
        {
            // Restores the list saved by onSaveInstanceState, so no server call is made.
            generalDepartments = (List<GeneralDepartment>) savedInstanceState.getSerializable("GeneralDepartments");
            generalFragment.setDepartments(generalDepartments);
            // Selects the first group so the right pane is filled; an empty list leaves the right
            // pane empty.
            if (generalDepartments.size() > 0)
                onListItemSelected(generalDepartments, 0);
        }

        Log.e("DeptListActivity", getClass().getCanonicalName());
    }


    private void initContent() {
        setContentView(R.layout.doctors_activity_dept_list);
    }



    private void initActionBar()
    {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(),R.string.home_choose_department_hint);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    @Override
    public void onListItemSelected(List<GeneralDepartment> departments, int position) {
        // Looks the group up by position in this activity's own list, not in the departments
        // argument.
        detailFragment.setDepartments(generalDepartments.get(position).getDepartments());
    }


    @Override
    public void onDepartmentSelected(Department dept, int position) {
        Log.e("DeptListActivity", "mForGuahao: " + forGuahao);
        // Example: with forGuahao false, picking a sub-department starts
        // DoctListForSubscribeActivity for that department.
        if(!forGuahao) {
            startActivity(DoctListForSubscribeActivity.createIntent(this, dept));
        } else {
            startActivity(DoctListForGuaHaoActivity.createIntent(this, dept));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as null if the load has not finished; onCreate treats a null value as a reason to
        // load again.
        outState.putSerializable("GeneralDepartments", (Serializable) generalDepartments);
    }
}
