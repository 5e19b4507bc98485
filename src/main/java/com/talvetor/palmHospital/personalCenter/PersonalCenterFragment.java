/*
 * Shows the personal center menu as a list built from a string-array resource and opens a screen
 * for the tapped entry. onViewCreated looks up the list, then attaches an ArrayAdapter and this
 * fragment as the click listener. This has to run after the view exists, because findViews reads
 * getView.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talvetor.palm.hbszlhospital.R;

public class PersonalCenterFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment
        implements AdapterView.OnItemClickListener {
    private ListView listMenu;
    private BaseAdapter menuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.personal_center_palm_personal_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        setupList();
    }


    private void findViews() {
        listMenu = (ListView) getView().findViewById(R.id.listMenu);
    }

    private void setupList() {
        menuAdapter = new ArrayAdapter<String>(
                this.getActivity(), R.layout.personal_center_palm_personal_center_item, R.id.textCaption,
                getResources().getStringArray(R.array.persional_center_menu));
        listMenu.setAdapter(menuAdapter);
        listMenu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions follow the order of the menu array: 0 opens appointment orders, 1 opens
        // contact management and 2 opens settings. Any other position does nothing.
        switch (position) {
            case 0:
                openAppointments();
                break;
            case 1:
                openContactManage();
                break;
            case 2:
                openSettings();
                break;
        }
    }

    private void openSettings() {
        startActivity(new Intent(getActivity(), SettingActivity.class));

    }

    private void openContactManage() {
        startActivity(new Intent(getActivity(), ContactManageActivity.class));
    }

    private void openAppointments() {
        startActivity(AppointmentOrderManageActivity.createIntent(getActivity(), 1));
    }
}
