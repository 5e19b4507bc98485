/*
 * Renders each ContactEntity of a patient list into a reusable row, filling name, relation, phone,
 * card number and gender text. It also sets the visibility of a verification flag from the
 * contact's status and relation. A row view is inflated only when none is offered for reuse. Its
 * six TextViews are then cached in a ContactViewHolder kept as the view's tag, so a reused row
 * skips the view lookups.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;

import java.util.List;

/**
 * 就诊人列表适配器
 */
public class ContactListAdapter extends BaseListAdapter<ContactEntity> {

    /**
     * The base adapter provides the items, inflater and activity fields that getView reads.
     */
    public ContactListAdapter(Activity activity, List<ContactEntity> aData) {
        super(activity, aData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactEntity contact = items.get(position);

        ContactViewHolder holder;
        // A null convertView means no row is available for reuse: inflate one, look up its six
        // text views once, and store the holder as the tag so the else branch can recover it.
        if (convertView == null) {
            holder = new ContactViewHolder(this);
            convertView = inflater.inflate(R.layout.personal_contacts_list_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.contact_item_name);
            holder.relationView = (TextView) convertView.findViewById(R.id.contact_item_relation);
            holder.phoneView = (TextView) convertView.findViewById(R.id.contact_item_phone);
            holder.idView = (TextView) convertView.findViewById(R.id.contact_item_id);
            holder.verifyFlagView = (TextView) convertView.findViewById(R.id.textVerifyFlag);
            holder.sexView = (TextView) convertView.findViewById(R.id.sexTxt);

            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        holder.nameView.setText(contact.getName());
        holder.relationView.setText(contact.getRelation().getDisplayName());
        holder.phoneView.setText(contact.getMobile());
        holder.idView.setText(contact.getCardNo());
        holder.sexView.setText(contact.getGender().getDisplayName(activity));
        // Three outcomes. The flag is GONE, taking no space, for the patient's own entry or when
        // no status is present. It is INVISIBLE, keeping its space, when the status is valid, and
        // VISIBLE when a status exists but is not valid. Every branch sets visibility, so a reused
        // row never keeps the previous contact's flag.
        if (contact.hasStatus() && contact.getRelation() != ContactRelation.SELF) {
            if (contact.isStatusValid()) {
                holder.verifyFlagView.setVisibility(View.INVISIBLE);
            } else {
                holder.verifyFlagView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.verifyFlagView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
