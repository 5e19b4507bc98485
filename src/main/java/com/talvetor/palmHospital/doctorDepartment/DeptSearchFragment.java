package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.common.base.BaseItemAdapter;
import com.talvetor.common.base.BaseListFragment;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.doctors.DoctListActivity;
import com.talvetor.server.stub.GuahaoServerStub;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.List;

/**
 * Shows each general department with its sub-departments nested as an inner list.
 */
public class DeptSearchFragment extends BaseListFragment<GeneralDepartment> {
    @Inject
    GuahaoServerStub mStub;

    @Inject
    private Application mApplication;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row clicks are cleared. Taps are handled by the inner section lists through
        // SectionItemClickListener.
        listView.setOnItemClickListener(null);
    }

    @Override
    protected void configureListView(Activity activity, ListView list) {
        super.configureListView(activity, list);

        /*去掉分割线，设置全局背景*/
        list.setDivider(null);
        list.setBackgroundResource(R.drawable.global_bg);
    }

    @Override
    public Loader<List<GeneralDepartment>> onCreateLoader(int id, Bundle args) {
        // The loader receives the fragment's current items list.
        return new DeptLoader(this, getActivity(), items);
    }

    @Override
    protected String getEmptyMessage() {
        return "无部门信息";
    }

    @Override
    protected BaseItemAdapter<GeneralDepartment> createAdapter(List<GeneralDepartment> models) {
        return new DeptSearchAdapter(this, getActivity(), models);
    }

    /**
     * Called from SectionItemClickListener when a sub-department is tapped.
     */
    void openDoctorList(Department department)
    {
        startActivity(DoctListActivity.newIntent(getActivity(), department));
    }

}
