/*
 * Binds ContactEntity rows into a list. getView inflates the contact item layout only when no
 * recycled row is offered, caches its seven text views in a ContactViewHolder stored as the view's
 * tag, then fills name, relation, phone, card number and gender. It also sets the visibility of
 * the two verification views from the contact's status and relation.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;

import java.util.List;

public class ContactListAdapter extends BaseListAdapter<ContactEntity> {

    public ContactListAdapter(Activity context, List<ContactEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        ContactEntity contact = items.get(position);
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and its views are looked up once; later calls take the holder from the tag and skip
        // findViewById.
        if (convertView == null) {
            holder = new ContactViewHolder(this);
            convertView = inflater.inflate(R.layout.simple_contacts_list_item,
                    null);
            holder.name = (TextView) convertView
                    .findViewById(R.id.contact_item_name);
            holder.verify = (TextView) convertView
                    .findViewById(R.id.contact_item_verify);
            holder.sex = (TextView) convertView
                    .findViewById(R.id.contact_item_sex);
            holder.relation = (TextView) convertView
                    .findViewById(R.id.contact_item_relation);
            holder.phone = (TextView) convertView
                    .findViewById(R.id.contact_item_phone);
            holder.id = (TextView) convertView
                    .findViewById(R.id.contact_item_id);
            holder.verifyFlag = (TextView) convertView
                    .findViewById(R.id.textVerifyFlag);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        holder.name.setText(contact.getName());
        holder.relation.setText(contact.getRelation().getDisplayName());
        holder.phone.setText(contact.getMobile());
        holder.id.setText(contact.getCardNo());
        holder.sex.setText(contact.getGender().getDisplayName(activity));
        // the verify hint only applies to contacts with a status other than oneself
        if (!contact.hasStatus()
                || contact.getRelation() == ContactRelation.SELF) {
            // Each branch sets both views, because a recycled row keeps whatever visibility the
            // contact it showed before left behind.
            holder.verifyFlag.setVisibility(View.GONE);
            holder.verify.setVisibility(View.GONE);
        } else if (contact.isStatusValid()) {
            holder.verify.setVisibility(View.GONE);
            // INVISIBLE hides the flag but keeps its space in the layout, unlike the GONE used in
            // the first branch.
            holder.verifyFlag.setVisibility(View.INVISIBLE);

        } else {
            // Only a non-self contact whose status exists but is not valid shows both verification
            // views.
            holder.verify.setVisibility(View.VISIBLE);
            holder.verifyFlag.setVisibility(View.VISIBLE);

        }

        return convertView;
    }
}
