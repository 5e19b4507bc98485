/*
 * Lists one department's doctors page by page and opens a doctor's profile when a row is tapped.
 * newInstance stores the department in the arguments, and onViewCreated reads it back. The loader
 * from onCreateLoader uses that department and this fragment's list view to fetch pages, and
 * reports the total record count back through showResultCount. DoctListAdapter draws rows over the
 * inherited items list.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.ui.base.PagedListFragment;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

public class DoctListFragment extends PagedListFragment<DoctorBriefEntity> {

    /**
     * Read by DoctListLoader to request each page.
     */
    @Inject
    public ServerStub mStub;

    /**
     * Read by DoctListLoader on each load, and null there means no request and an empty page.
     */
    public Department department;

    TextView countView;

    public static Fragment newInstance(Department department) {
        DoctListFragment fragment = new DoctListFragment();
        Bundle args = new Bundle();
        args.putSerializable("department", department);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.doctors_palm_guahao_quick_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCountView();
        // getArguments() is set for any fragment made through newInstance.
        department = (Department) getArguments().getSerializable("department");
    }

    private void initCountView() {
        countView = ((TextView) getView().findViewById(R.id.textCount));
    }

    @Override
    protected void bindAdapter(final Activity activity, final ListView list) {
        super.bindAdapter(activity, list);
        list.setDivider(null);
        list.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        list.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
    }

    @Override
    public Loader<List<DoctorBriefEntity>> onCreateLoader(int i, Bundle bundle) {
        // Hands the loader this fragment, for the stub, department and list view, plus the
        // inherited items list.
        return new DoctListLoader(this, getActivity(), items);
    }

    public void showResultCount(final int count) {
        // Called from the loader thread, so the count text is posted to the UI thread; once the
        // user has left the screen there is no activity and nothing to show.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ResultCountUpdater(this, count));
        }
    }

    @Override
    public BaseListAdapter<DoctorBriefEntity> createAdapter(List<DoctorBriefEntity> data) {
        // Both branches build the same adapter type, and the department is passed only when one is
        // set.
        return (department != null) ?
                new DoctListAdapter(getActivity(), data, department) :
                new DoctListAdapter(getActivity(), data);
    }

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {
        super.onItemClicked(l, v, position, id);
        // A tap at a position with no loaded item is ignored.
        if (items.size() > position) {
            DoctorBriefEntity doctor = items.get(position);
            Department tempDept = department;
            // With no department a new empty Department is used, so openDoctorHome never receives
            // null.
            if (tempDept == null) tempDept = new Department();
            openDoctorHome(doctor, tempDept);
        }
    }

    protected void openDoctorHome(DoctorBriefEntity doctor, Department department) {
        startActivity(DoctHomeActivity.newIntent(getActivity(), doctor, department));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("department", department);
    }

    @Override
    protected String getEmptyMessage() {
        return "没有医生";
    }
}
