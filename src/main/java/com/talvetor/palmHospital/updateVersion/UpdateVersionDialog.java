/*
 * Dialog fragment built from a URL argument: onCreate may start NewVersionDownloadService, and
 * onCreateDialog shows an indeterminate progress dialog whose single button only closes it.
 */
package com.talvetor.palmHospital.updateVersion;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Starts the download of a new version (when given a link and none is running) and shows that it
 * runs; closing the dialog leaves the download going in NewVersionDownloadService.
 */
public class UpdateVersionDialog extends DialogFragment {

    private static final String ARG_URL = "url";

    public static UpdateVersionDialog newInstance(String url) {
        UpdateVersionDialog dialog = new UpdateVersionDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The context is not used; the answer is the download service's static flag.
     */
    public static boolean isDownloading(Context context) {
        return NewVersionDownloadService.isDownloading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through newInstance.
        String url = getArguments().getString(ARG_URL);
        // Three guards: a non-null savedInstanceState means a recreated fragment, so a rotation
        // does not start a second download; a null or empty URL starts nothing; and a running
        // download is not started again.
        if (savedInstanceState == null && url != null && url.length() > 0
                && !isDownloading(getActivity())) {
            getActivity().startService(NewVersionDownloadService.createIntent(getActivity(), url));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle("版本更新");
        dialog.setMessage("正在下载新版本，请稍候…");
        dialog.setIndeterminate(true);
        // With a null listener the button just dismisses the dialog, and the service keeps
        // downloading.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "后台下载", (DialogInterface.OnClickListener) null);
        return dialog;
    }
}
