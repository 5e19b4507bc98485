/*
 * Lists the sections of one general department inside a search row, one name per row. It is a
 * plain BaseAdapter over the list it is given, and uses the fragment only to get its activity when
 * inflating rows. Items are looked up by position, and the position also serves as the item id.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.Department;

import java.util.List;

class SectionAdapter extends BaseAdapter {
    final DeptSearchFragment fragment;

    private List<Department> sections;

    public SectionAdapter(DeptSearchFragment fragment,  List sections) {
        super();
        this.fragment = fragment;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        // DeptViewHolder gives this adapter only Department items, so SectionItemClickListener can
        // cast what this returns.
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        View view;


        // A reused row keeps its name view in the tag, so the lookup runs only for new rows.
        if (convertView == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.doctors_search_section_item, null);
            nameView = (TextView) view.findViewById(R.id.textSection);
            view.setTag(nameView);
        } else {
            view = convertView;
            nameView = (TextView) view.getTag();
        }

        nameView.setText(sections.get(position).getDeptName());


        return view;
    }
}
