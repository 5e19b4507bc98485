package com.talvetor.palmHospital.doctorDepartment;

import com.talvetor.server.entity.Department;

/**
 * Told when a sub-department is tapped in the right-hand list.
 */
public interface OnDepartmentSelectedListener {
    void onDepartmentSelected(Department dept, int position);
}
