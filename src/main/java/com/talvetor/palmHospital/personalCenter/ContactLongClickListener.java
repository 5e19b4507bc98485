/*
 * Long-press handler on the contact list that offers deletion for every contact except the one
 * whose relation is SELF.
 */
package com.talvetor.palmHospital.personalCenter;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.server.entity.ContactRelation;

class ContactLongClickListener implements AdapterView.OnItemLongClickListener {

    final ContactListFragment fragment;

    ContactLongClickListener(ContactListFragment contactListFragment) {
        fragment = contactListFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean handled = false;
        // For the SELF row it returns false, so the long press is not consumed and no dialog
        // opens. For any other row, the position is stored before the dialog shows so the delete
        // task targets that row.
        if (fragment.items.get(position).getRelation() != ContactRelation.SELF) {
            handled = true;
            fragment.selectedPosition = position;
            fragment.deleteDialog.show();
        }
        return handled;
    }
}
