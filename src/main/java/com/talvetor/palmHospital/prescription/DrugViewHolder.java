package com.talvetor.palmHospital.prescription;

import android.widget.TextView;

/**
 * Holds the text views of one drug row, kept in the row's tag.
 */
final class DrugViewHolder {

    TextView drugNameView;
    TextView drugNumView;
}
