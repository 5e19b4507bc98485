/*
 * Search screen with a keyword box above a DeptSearchFragment. A click on the search button reads
 * the box and, only when the text is not empty, passes it to the fragment's search. A new fragment
 * is created and placed in the container on every onCreate, and searchFragment holds that newest
 * instance.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.palm.hbszlhospital.R;

/**
 * Description:查找医生界面
 */
public class DoctorDepartmentActivity extends ActionBarActivity implements View.OnClickListener {
    private EditText searchEdit;
    private Button searchButton;
    private View fragmentContainer;
    /**
     * Typed as Fragment, so the search method casts it back to DeptSearchFragment.
     */
    private Fragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initActionBar();
        // Listeners are bound after initViews has found the search button.
        bindListeners();

        // replace() drops a fragment restored after recreation, so only one list is shown.
        addFragment();
    }

    private void initViews() {
        setContentView(R.layout.doctors_activity_doct_search);
        searchEdit = (EditText) findViewById(R.id.editQuestion);
        searchButton = (Button) findViewById(R.id.btnSearch);
        fragmentContainer = findViewById(R.id.container);
    }

    private void initActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), R.string.yisheng);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if( id == R.id.btnSearch) {
            performSearch();
        }
    }

    private void bindListeners() {
        searchButton.setOnClickListener(this);
    }

    private void addFragment() {
        searchFragment = new DeptSearchFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, searchFragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    private void performSearch() {
        // The text is not trimmed, so a keyword made of spaces is searched as it stands.
        String keyword = searchEdit.getEditableText().toString();
        // Empty text leaves the list as it was.
        if (keyword.length() > 0) {
            search(keyword);
        }
    }

    /**
     * Hands the keyword to the fragment, which filters its loaded departments.
     */
    private void search(String keyword) {
        ((DeptSearchFragment) searchFragment).search(keyword);
    }
}
