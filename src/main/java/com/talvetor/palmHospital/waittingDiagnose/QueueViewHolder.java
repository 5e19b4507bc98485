package com.talvetor.palmHospital.waittingDiagnose;

import android.widget.TextView;

/**
 * Holds the text views of one queue row, kept in the row's tag.
 */
final class QueueViewHolder {

    TextView doctorView;
    TextView numberView;
    TextView messageView;
}
