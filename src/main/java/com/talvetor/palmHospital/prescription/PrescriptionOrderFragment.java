/*
 * Lists one patient's prescription records. newInstance stores the contact and its id. The contact
 * is saved under KEY_CONTACT_ENTITY and restored in onCreate, where the id is taken from it again.
 * PrescriptionOrderLoader reads patientId and the injected stub to fetch the records. A tapped
 * record opens PrescriptionInfoActivity with both the contact and that record.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.ui.base.BaseListFragment;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;

import java.util.List;

public class PrescriptionOrderFragment extends BaseListFragment<PrescriptionRecordEntity> {

    private ContactEntity contact = null;
    @Inject
    ServerStub mStub;
    /**
     * Kept in step with contact: it is set whenever contact is set, in newInstance and in
     * onCreate.
     */
    String patientId = "";

    public static PrescriptionOrderFragment newInstance(ContactEntity contact) {
        // Fields are set directly on the new instance rather than through arguments, so after
        // recreation they come back only from the saved instance state.
        PrescriptionOrderFragment fragment = new PrescriptionOrderFragment();
        fragment.contact = contact;
        fragment.patientId = contact.getId();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state, the values set by newInstance are kept.
        if (savedInstanceState != null) {
            contact = (ContactEntity) savedInstanceState.getSerializable("KEY_CONTACT_ENTITY");
            patientId = contact.getId();
        }
    }

    @Override
    public void onViewCreated(View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void bindAdapter(Activity activity, ListView list) {
        super.bindAdapter(activity, list);
        // No divider between rows; together with the background and the transparent cache hint,
        // the global background shows through.
        list.setDivider(null);
        list.setBackgroundResource(R.drawable.global_bg);
        list.setCacheColorHint(0);
        list.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
    }

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {
        super.onItemClicked(l, v, position, id);
        // The contact goes along with the record so the detail screen can fill its header, which
        // it skips if either is missing.
        startActivity(PrescriptionInfoActivity.createIntent(getActivity(), contact, items.get(position)));
    }

    @Override
    public Loader<List<PrescriptionRecordEntity>> onCreateLoader(int id, Bundle args) {
        return new PrescriptionOrderLoader(this, getActivity(), items);
    }

    @Override
    protected String getEmptyMessage() {
        return "没有处方记录！";
    }

    @Override
    protected BaseListAdapter<PrescriptionRecordEntity> createAdapter(List<PrescriptionRecordEntity> data) {
        return new PrescriptionOrderAdapter(getActivity(), data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable requires ContactEntity to be Serializable; the key must match the one
        // read in onCreate.
        outState.putSerializable("KEY_CONTACT_ENTITY", contact);
    }

}
