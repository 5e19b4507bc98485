/*
 * Loads the whole contact list from the server through the fragment's injected stub, with no
 * paging.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.base.BaseListLoader;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class ContactListLoader extends BaseListLoader<List<ContactEntity>> {

    final ContactListFragment fragment;

    ContactListLoader(ContactListFragment contactListFragment, Context context, List<ContactEntity> list) {
        // The fragment's current items list is passed to the base loader along with the context.
        super(context, list);
        fragment = contactListFragment;
    }

    @Override
    public List<ContactEntity> loadData() throws OperationFailedException, JSONException {
        return fetchContacts();
    }

    public List<ContactEntity> fetchContacts()
            throws OperationFailedException, JSONException {
        // Returns whatever getContacts returns, as is.
        return fragment.mStub.getContacts();
    }
}
