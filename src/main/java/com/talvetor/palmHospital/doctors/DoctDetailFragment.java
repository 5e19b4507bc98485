/*
 * Shows one doctor's profile and bookable schedule. newInstance sets the brief record and optional
 * department. onViewCreated looks up the views, restores saved records, fills the views and starts
 * a BaseShiftTableTask whose onResult refills shiftTables. When no detail is held,
 * DoctDetailLoadTask fetches it and writes it into doctorDetail and the two text views. Tapping a
 * row sends a logged-out user to login, opens the order screen for an available slot, and shows a
 * toast for any other slot.
 */
package com.talvetor.palmHospital.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.common.util.ImageOptionsFactory;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.palmHospital.subscribe.OrderForSubscribeActivity;
import com.talvetor.palmHospital.task.BaseShiftTableTask;
import com.talvetor.palmHospital.task.ResultListener;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.ShiftTable;

import java.util.ArrayList;
import java.util.List;

public class DoctDetailFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements AdapterView.OnItemClickListener,
        ResultListener<List<ShiftTable>> {

    /**
     * Filled here from a held detail, or later by DoctDetailLoadTask, which writes to both fields
     * directly.
     */
    TextView introView;
    TextView goodAtView;
    private Department department;
    private ImageView headerView;
    /**
     * Required: bindData, getDeptId and getDoctorId read it with no null check.
     */
    protected DoctorBriefEntity doctorBrief;
    private BaseListAdapter<ShiftTable> scheduleAdapter;
    private NoScrollListView scheduleList;
    private View scheduleInfoView;
    private TextView nameView;
    private TextView hospitalView;
    private TextView deptView;
    private TextView academicTitleView;
    private TextView techTitleView;
    private com.image.loader.DisplayImageOptions imageOptions;

    /**
     * The one list that the adapter shows and onItemClick indexes, so a row position equals a list
     * index.
     */
    protected List<ShiftTable> shiftTables = new ArrayList<ShiftTable>();
    @Inject
    ServerStub mStub;
    /**
     * Stays null until it is loaded or restored, and bindData uses that null to decide whether to
     * fetch it.
     */
    DoctorDetailEntity doctorDetail;

    /**
     * Values go into plain fields rather than arguments, and onSaveInstanceState and onViewCreated
     * carry them across recreation.
     */
    public static DoctDetailFragment newInstance(DoctorBriefEntity doctorBrief, Department department) {
        DoctDetailFragment fragment = new DoctDetailFragment();
        fragment.setDoctorBrief(doctorBrief);
        fragment.setDepartment(department);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageOptions = ImageOptionsFactory.createAvatarOptions(getActivity());
        Log.e(getClass().getSimpleName(),getClass().getCanonicalName());
    }

    /**
     * Each lookup goes through getView(), so this must run after onCreateView has returned the
     * layout.
     */
    private void findViews() {
        nameView = (TextView) getView().findViewById(R.id.doct_intro_name);
        hospitalView = (TextView) getView().findViewById(R.id.doct_intro_hosp_name);
        deptView = (TextView) getView().findViewById(R.id.doct_intro_dept_name);
        academicTitleView = (TextView) getView().findViewById(R.id.doct_intro_academic_title);
        techTitleView = (TextView) getView().findViewById(R.id.doct_intro_tech_title);

        introView = (TextView) getView().findViewById(R.id.doct_intro_intro_content);
        goodAtView = (TextView) getView().findViewById(R.id.doct_intro_good_at);
        headerView = ((ImageView) getView().findViewById(R.id.doct_intro_header));
        scheduleList = (NoScrollListView) getView().findViewById(R.id.listSchedule);
        scheduleInfoView = getView().findViewById(R.id.doct_schedule_information);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        return LayoutInflater.from(getActivity()).inflate(R.layout.doctors_palm_doct_home, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();

        // Saved values replace what newInstance set, while a null bundle keeps the newInstance
        // values.
        if (savedInstanceState != null) {
            doctorBrief = (DoctorBriefEntity) savedInstanceState.getSerializable("doctBriefEntity");
            doctorDetail = (DoctorDetailEntity) savedInstanceState.getSerializable("doctDetailEntity");
            department = (Department) savedInstanceState.getSerializable("department");
        }

        // bindData needs the views and the restored records, so it follows findViews and the
        // restore. The schedule is fetched again on every view creation.
        bindData();
        createShiftTableTask().execute();
    }

    private void bindData() {

        // A held detail is shown at once. Otherwise the two texts keep their layout values until
        // the load task sets them.
        if (doctorDetail != null) {
            introView.setText(doctorDetail.getIntroduction());
            goodAtView.setText(doctorDetail.getFeature());
        } else {
            new DoctDetailLoadTask(this, getActivity()).execute();
        }

        nameView.setText(doctorBrief.getDoctorName());
        // Joined with one space, so hospital "H" and department "D" give "H D".
        hospitalView.setText(doctorBrief.getHospitalName() + " " + doctorBrief.getHospDeptName());
        academicTitleView.setText(doctorBrief.getAcademicTitle());
        techTitleView.setText(doctorBrief.getTechnicalTitle());
        com.image.loader.ImageLoader.getInstance(getActivity().getApplicationContext()).displayImage(doctorBrief.getPhoto(), headerView, imageOptions);

        // The adapter wraps shiftTables itself, so onResult can refill that same list.
        scheduleAdapter = createAdapter();
        scheduleList.setAdapter(scheduleAdapter);
        scheduleList.setOnItemClickListener(this);
    }


    public DoctorBriefEntity getDoctorBrief() {
        return doctorBrief;

    }

    public void setDoctorBrief(DoctorBriefEntity doctorBrief) {
        this.doctorBrief = doctorBrief;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    protected BaseListAdapter<ShiftTable> createAdapter() {
        return new ScheduleAdapter(getActivity(), shiftTables);
    }

    protected BaseShiftTableTask createShiftTableTask() {
        return new BaseShiftTableTask(getActivity(), this.getDeptId(), this.getDoctorId(), this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read back in onViewCreated.
        outState.putSerializable("doctDetailEntity", doctorDetail);
        outState.putSerializable("doctBriefEntity", doctorBrief);
        outState.putSerializable("department", department);

    }

    /**
     * A passed department wins; with none, the id comes from doctorBrief's own department.
     */
    public String getDeptId() {
        String deptId;
        if (this.department != null) deptId = this.department.getDeptId();
        else deptId = doctorBrief.getHospDeptId();
        return deptId;
    }

    public String getDoctorId() {
        return doctorBrief.getDoctorId();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Login is checked before the row is read, so after logging in the user taps again.
        if (!mStub.isLoggedIn()) {
            startActivity(LoginActivity.createIntent(getActivity()));
            return;
        }
        ShiftTable shiftTable = shiftTables.get(position);
        if (shiftTable.getStatus() == ShiftTable.Status.AVAILABLE) {
            orderShift(shiftTable);
        } else {
            ToastUtils.show(getActivity(), getStatusMessage(shiftTable.getStatus()));
        }
    }

    private String getStatusMessage(ShiftTable.Status status) {
        // Only FULL has its own text, and every other non-available status gets the generic
        // unavailable message.
        return (status == ShiftTable.Status.FULL)
                ? getString(R.string.schedule_is_full)
                : getString(R.string.schedule_is_invaliable);
    }

    protected void orderShift(ShiftTable shiftTable) {
        Intent intent = OrderForSubscribeActivity.createIntent(getActivity(),shiftTable,doctorBrief);
        startActivity(intent);
    }

    @Override
    public void onResult(List<ShiftTable> result) {
        // Cleared and refilled in place so the adapter and onItemClick keep the same list. An
        // empty result shows the no-schedule view.
        shiftTables.clear();
        shiftTables.addAll(result);
        scheduleAdapter.setItems(shiftTables);
        if (shiftTables.size() == 0) {
            scheduleInfoView.setVisibility(View.VISIBLE);
        } else {
            scheduleInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception ex) {
    }
}
