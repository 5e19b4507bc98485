package com.talvetor.palmHospital.doctorDepartment;

import java.util.List;

/**
 * Told when a row of the left-hand list is tapped, with the list shown and the row's position.
 */
public interface OnListItemSelectedListener<T> {
    void onListItemSelected(List<T> items, int position);
}
