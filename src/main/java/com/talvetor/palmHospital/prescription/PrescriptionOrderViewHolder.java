package com.talvetor.palmHospital.prescription;

import android.widget.TextView;

/**
 * Holds the text views of one prescription record row, kept in the row's tag.
 */
final class PrescriptionOrderViewHolder {

    TextView doctorNameView;
    TextView orderDateView;
}
