package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.ui.base.BaseListFragment;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.doctors.DoctListActivity;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists general departments with their sections, loaded through DeptLoader, and filters them by
 * keyword for DoctorDepartmentActivity. Clicks on whole rows are turned off; only a click on a
 * section inside a row opens that department's doctor list, through SectionItemClickListener and
 * openDoctorList. search keeps the first loaded list in allDepartments and rebuilds items from it
 * on each call.
 */
public class DeptSearchFragment extends BaseListFragment<GeneralDepartment> {
    @Inject
    ServerStub mStub;

    @Inject
    private Application mApplication;

    /**
     * The loaded departments, kept while the list shows a search result.
     */
    private List<GeneralDepartment> allDepartments;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks go to the nested section lists instead of to whole rows.
        listView.setOnItemClickListener(null);
    }

    @Override
    protected void bindAdapter(Activity activity, ListView list) {
        super.bindAdapter(activity, list);

        /*去掉分割线，设置全局背景*/
        list.setDivider(null);
        list.setBackgroundResource(R.drawable.global_bg);
    }

    @Override
    public Loader<List<GeneralDepartment>> onCreateLoader(int id, Bundle args) {
        // The loader gets the fragment's current items list.
        return new DeptLoader(this, getActivity(), items);
    }

    @Override
    protected String getEmptyMessage() {
        return "无部门信息";
    }

    @Override
    protected BaseListAdapter<GeneralDepartment> createAdapter(List<GeneralDepartment> models) {
        return new DeptSearchAdapter(this, getActivity(), models);
    }

    void openDoctorList(Department department)
    {
        startActivity(DoctListActivity.newIntent(getActivity(), department));
    }

    /**
     * Shows the departments whose own name or one of whose sub-departments' names contains the
     * keyword. Each search filters the full loaded list, which is kept on the first search.
     */
    void search(String keyword) {
        // Captured once, on the first search, so later searches filter the full list rather than
        // the last result. Whatever items holds at that moment is what gets kept.
        if (allDepartments == null) allDepartments = items;
        List<GeneralDepartment> found = new ArrayList<GeneralDepartment>();
        for (GeneralDepartment dept : allDepartments) {
            // Matching is a case-sensitive substring test. Example: the keyword "card" matches a
            // group named "cardiology", or any group with a section named "cardiac".
            boolean matches = dept.getName().contains(keyword);
            for (Department section : dept.getDepartments()) {
                // Once a match is found, the short-circuit skips the remaining getDeptName calls,
                // though the loop still runs to the end.
                matches = matches || section.getDeptName().contains(keyword);
            }
            if (matches) found.add(dept);
        }
        items = found;
        // items and the adapter get the same filtered list, so both show the search result.
        getAdapter().setItems(items);
        updateState();
    }

}
