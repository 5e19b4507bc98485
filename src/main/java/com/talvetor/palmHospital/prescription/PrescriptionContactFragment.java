/*
 * Contact selection list for prescription lookup that draws rows with ContactListAdapter. When
 * asked to prompt for missing info, it shows a confirm dialog. Confirming opens the default
 * contact's editor through EditContactListener; cancelling goes to CompleteInfoCancelListener.
 */
package com.talvetor.palmHospital.prescription;

import android.app.AlertDialog;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palmHospital.personalCenter.CompleteInfoCancelListener;
import com.talvetor.palmHospital.personalCenter.ContactSelectListFragment;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class PrescriptionContactFragment extends ContactSelectListFragment {

    @Override
    protected BaseListAdapter<ContactEntity> createAdapter(List<ContactEntity> data) {
        return new ContactListAdapter(getActivity(), data);
    }

    @Override
    protected void showCompleteInfoPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提醒");
        builder.setMessage("您需要完善个人信息才能查处方，是否现在填写？");
        builder.setPositiveButton("确定",
                new EditContactListener(this));
        builder.setNegativeButton("取消",
                new CompleteInfoCancelListener(this));
        builder.create().show();
    }

    /**
     * The empty body adds no menu items, and since super is not called, the parent list adds none
     * either.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

}
