/*
 * Dialog that sets its title and licence layout when created, then closes itself when its close
 * button is pressed.
 */
package com.talvetor.palmHospital.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.talvetor.palm.hbszlhospital.R;

/**
 * Shows the software licence agreement; the button closes it.
 */
public class LicenseDialog extends Dialog implements View.OnClickListener {

    public LicenseDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.license_title);
        setContentView(R.layout.dialog_license);
        // The layout must contain license_close, or findViewById returns null and this line
        // throws.
        findViewById(R.id.license_close).setOnClickListener(this);
    }

    /**
     * Only the close button has this listener, so every click here dismisses.
     */
    public void onClick(View view) {
        dismiss();
    }
}
