/*
 * Keeps at most one ProgressDialog in a static field. show dismisses the previous dialog before
 * making a new one for the given context, and dismiss clears the field so this class no longer
 * holds that dialog or its context.
 */
package com.talvetor.common.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog: showing it again replaces the one on screen.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    private LoadingDialog() {
    }

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
