/*
 * Reuses the generic contact-selection list for the report flow, supplying ContactListAdapter for
 * rows and replacing the parent's options menu with nothing.
 */
package com.talvetor.palmHospital.reports;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palmHospital.personalCenter.ContactSelectListFragment;
import com.talvetor.palmHospital.prescription.ContactListAdapter;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class ContactReportFragment extends ContactSelectListFragment {

    @Override
    protected BaseListAdapter<ContactEntity> createAdapter(
            List<ContactEntity> contactList) {
        // Called by the parent with the loaded contacts; the adapter binds rows and verification
        // flags.
        return new ContactListAdapter(getActivity(), contactList);
    }

    // no options menu on this screen
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

}
