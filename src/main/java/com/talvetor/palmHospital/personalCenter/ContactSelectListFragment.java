/*
 * Contact list used for choosing a patient. A tap passes the list and position to the registered
 * ContactSelectListener, but only when adding contacts is allowed and the tapped contact is
 * complete.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvetor.common.util.ToastUtils;
import com.talvetor.server.entity.ContactEntity;

public class ContactSelectListFragment extends ContactListFragment {

    private ContactSelectListener<ContactEntity> selectionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemClicked(ListView listView, View view, int position, long id) {
        super.onItemClicked(listView, view, position, id);
        // Same gate as adding: with an incomplete or missing self contact in a non-empty list, any
        // tap only shows the complete-info prompt.
        if (!canAddContact()) {
            showCompleteInfoPrompt();
        } else {
            ContactEntity contact = items.get(position);
            if (!contact.isComplete()) {
                // An incomplete self contact leads to the prompt, which opens its edit screen. An
                // incomplete other contact only gets a toast and cannot be chosen.
                if (contact.isSelf()) {
                    showCompleteInfoPrompt();
                } else {
                    ToastUtils.show(getActivity(), "抱歉，此就诊人的信息不完整，无法选择就诊。");
                }
            } else {
                // With no listener set, a tap on a complete contact does nothing.
                if (selectionListener != null) {
                    selectionListener.onContactSelected(items, position);
                }
            }
        }
    }

    public void setSelectionListener(
            ContactSelectListener<ContactEntity> selectionListener) {
        this.selectionListener = selectionListener;
    }

}
