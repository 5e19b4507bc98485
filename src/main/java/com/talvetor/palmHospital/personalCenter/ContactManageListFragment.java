/*
 * Contact list for managing patients: it turns on an options menu, hides that menu after each
 * load, and opens one of two screens when a row is tapped. A tap on the user's own incomplete
 * entry, or on another contact whose status is valid, opens the edit screen. Every other case
 * opens the detail screen. All three launches use request code 0.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.talvetor.common.util.ActionBarHelper;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class ContactManageListFragment extends ContactListFragment {
    private Menu optionsMenu;

    @Override
    public void onLoadFinished(Loader<List<ContactEntity>> loader, List<ContactEntity> data) {
        super.onLoadFinished(loader, data);
        // Runs after the base class has handled the loaded data.
        ActionBarHelper.setMenuVisible(optionsMenu, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the framework to call this fragment's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemClicked(ListView listView, View v, int position, long id) {
        super.onItemClicked(listView, v, position, id);
        // A position at or beyond the current list size gets only the base handling and opens
        // nothing.
        if (items.size() > position) {
            ContactEntity currentContact = items.get(position);
            // 如果是自己并且信息不完整，跳转到编辑界面
            if (currentContact.isSelf() && !currentContact.isComplete()) {
                startActivityForResult(UpdateContactActivity.createEditContactIntent(getActivity(), currentContact),
                        0);
            } else if (!currentContact.isSelf() && currentContact.isStatusValid()) {// 非本人且状态有效，跳转到编辑界面
                startActivityForResult(UpdateContactActivity.createEditContactIntent(getActivity(), currentContact),
                        0);
            } else {
                // Reached for the user's own complete entry and for other contacts without a valid
                // status; the detail screen receives only the contact id.
                startActivityForResult(ContactDetailActivity.newIntent(getActivity(), currentContact.getId()), 0);
            }
        }
    }

    @Override
    protected String getEmptyMessage() {
        return "您暂时没有任何常用就诊人";
    }
}
